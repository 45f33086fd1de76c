/*
 * Clears the image from a weakly held image view and makes it fully transparent whenever an RxJava
 * value arrives, and does nothing once the view has been collected.
 */
package com.dratero.shop.auth.presentation.welcome

import com.dratero.shop.core.presentation.widgets.TopCropImageView
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference

class ViewClearConsumer(val viewRef: WeakReference<TopCropImageView>) : Consumer<Any> {
    override fun accept(it: Any) {
        viewRef.get()?.apply {
            setImageDrawable(null)
            alpha = 0f
        }
    }
}
