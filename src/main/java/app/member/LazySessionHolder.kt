package app.member

import android.content.Context
import app.home2.NavigationItemsData
import app.utils.AppUtils
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.analytics.b_2
import app.analytics.f_2
import app.analytics.g_2

/**
 * Either creates the analytics session for [context] on first use, or loads categories;
 * in the latter case [client] holds the shop context, [context] the gender type and
 * [session] the query.
 */
class LazySessionHolder private constructor(
    private val context: Any,
    private var client: Any?,
    private var session: Any?
) : Function<String, SingleSource<NavigationItemsData>> {

    /**
     * Analytics mode: client and session stay null until getSession runs.
     */
    constructor(context: Context) : this(context, null, null)

    /**
     * Argument order is shuffled on purpose: context holds the gender type, client the shop
     * context, session the query.
     */
    constructor(shopContext: ShopContext, genderType: GenderType, query: String) :
        this(genderType, shopContext, query)

    override fun apply(memberId: String): SingleSource<NavigationItemsData> {
        // Only valid for instances built with the category constructor; otherwise these casts
        // throw ClassCastException.
        return (client as ShopContext).navigation.getCategories(context as GenderType, session as String, memberId)
    }

    fun getSession(): f_2 {
        synchronized(this) {
            // A null client marks the session as not yet created, so the analytics setup runs at
            // most once per holder.
            if (client == null) {
                val analytics = b_2.a(context as Context)
                client = analytics
                analytics.b(AppUtils())
                val tracker: g_2 = analytics
                // Locks the tracker too, since it may be shared by other holders.
                session = synchronized(tracker) {
                    val created = f_2(tracker.d)
                    created.p0()
                    created
                }
            }
        }
        // Read outside the lock, but it is assigned before the lock is released on first creation.
        return session as f_2
    }
}
