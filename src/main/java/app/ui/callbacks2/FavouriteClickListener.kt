package app.ui.callbacks2

import android.graphics.drawable.Drawable
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.SingleEmitter

/** Shared one-argument callback whose behaviour is selected by [type]. */
class FavouriteClickListener(
    val target: Any,
    val type: Int,
) : Function1<Any?, Any?> {
    /**
     * Each type casts target and p1 to what its branch expects, so a mismatched pairing fails with
     * ClassCastException. Branch 4 and the fallback return a value; all others return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = (target as SingleEmitter<Drawable>)
                val result = (p1 as Drawable?)
                // A disposed emitter is left untouched. Otherwise a null drawable becomes an
                // error, so the subscriber still gets a terminal event instead of waiting.
                if (!emitter.isDisposed) {
                    if (result != null) {
                        emitter.onSuccess(result)
                    } else {
                        emitter.onError(Throwable("Failed to load image"))
                    }
                }
            }

            4 -> return (target as User.Address).city

            else -> return (target as AnalyticsManager).currentScreenName
        }
        return Unit
    }
}
