package app.session

import io.reactivex.rxjava3.core.Single
import android.view.ViewGroup
import app.dispatch.MultiCallbackAdapter
import auth.AuthInteractor
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function
import java.util.Collections

/**
 * Holds one of several targets; which members apply depends on the constructor used.
 */
class AboutUsLoader private constructor(
    val target: Any
) : Function<User, Single<User>> {

    /**
     * Only this constructor makes apply usable; apply casts the target to AuthInteractor and
     * throws ClassCastException for any other target.
     */
    constructor(authInteractor: AuthInteractor) : this(authInteractor as Any)

    constructor(aboutUsRepository: MultiCallbackAdapter) : this(aboutUsRepository as Any)

    /**
     * Wraps a new empty list sized for initialCapacity; addArray works only on targets built this
     * way.
     */
    constructor(initialCapacity: Int) : this(ArrayList<Any?>(initialCapacity))

    constructor(group: ViewGroup) : this(group.overlay)

    /**
     * Appends every element of the given array to the wrapped list.
     */
    @Suppress("UNCHECKED_CAST")
    fun addArray(elements: Any) {
        val list = target as ArrayList<Any?>
        val array = elements as Array<*>
        if (array.isNotEmpty()) {
            // Grows the backing array once before the bulk add, e.g. size 3 plus 5 elements
            // reserves 8 slots.
            list.ensureCapacity(list.size + array.size)
            Collections.addAll(list, *array)
        }
    }

    override fun apply(user: User): Single<User> {
        return (target as AuthInteractor).loadUser()
    }
}
