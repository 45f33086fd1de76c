package app.session

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import com.dratero.shop.core.model.data.DrateroDatabase

/**
 * Holds one of several targets; which members apply depends on the constructor used.
 */
class LineItemFilterWriter(
    val target: Any
) : ViewBinding {

    constructor(database: DrateroDatabase) : this(database.userDao())

    /** The target, under the name that the favourite product tasks read when it is the DAO. */
    @JvmField
    val dao: Any = target

    /**
     * Valid only when the target is a ContentLoadingProgressBar; any other target fails the cast.
     */
    override fun getRoot(): View {
        return target as ContentLoadingProgressBar
    }
}
