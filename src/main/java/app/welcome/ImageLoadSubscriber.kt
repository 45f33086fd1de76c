/*
 * Provides the body of a Single that loads a welcome slide image into a TopCropImageView through
 * Glide. The Single succeeds once the request either finishes or fails, so a subscriber waiting on
 * it is released in both cases.
 */
package app.welcome

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeSlide
import com.dratero.shop.core.presentation.widgets.TopCropImageView
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class ImageLoadSubscriber(
    val fragment: WelcomeFragment,
    val topCropView: TopCropImageView,
    val slide: WelcomeSlide
) : SingleOnSubscribe<Unit> {

    override fun subscribe(emitter: SingleEmitter<Unit>) {
        // Completes on both success and failure, the drawable itself is not needed
        val callback = ImageLoadListener(callback = { _: Drawable? -> emitter.onSuccess(Unit) })

        // A remote slide loads from its URL and a local slide from its resource id.
        val requestBuilder = when (val slide = this.slide) {
            is WelcomeSlide.Remote -> Glide.with(fragment).load(slide.url)
            is WelcomeSlide.Local -> Glide.with(fragment).load(slide.resId)
        }

        // Decodes at 75% of the display size, for example 810x1800 on a 1080x2400 screen. The
        // current drawable stays as the placeholder until the new image arrives, and
        // background_welcome is shown on error.
        requestBuilder
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(
                (topCropView.resources.displayMetrics.widthPixels * 0.75f).toInt(),
                (topCropView.resources.displayMetrics.heightPixels * 0.75f).toInt()
            )
            .listener(callback)
            .placeholder(topCropView.drawable)
            .error(R.drawable.background_welcome)
            .dontAnimate()
            .into(topCropView)
    }
}
