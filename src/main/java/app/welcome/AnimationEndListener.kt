/*
 * Starts loading the slide's image into the image view when the animation ends; the start, cancel
 * and repeat callbacks do nothing. The load runs as a Single. On success, ViewClearConsumer acts
 * on the other referenced view, and GcAction runs in every case. The subscription is added to the
 * fragment's disposables, so its lifetime is tied to that collection.
 */
package app.welcome

import android.animation.Animator
import app.util.subscribeSafely as subscribeSafe
import com.dratero.shop.auth.presentation.welcome.GcAction
import com.dratero.shop.auth.presentation.welcome.ViewClearConsumer
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeSlide
import com.dratero.shop.core.presentation.widgets.TopCropImageView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference

class AnimationEndListener(
    val slide: WelcomeSlide,
    val fragment: WelcomeFragment,
    val viewRef: WeakReference<TopCropImageView>,
    val otherRef: WeakReference<TopCropImageView>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the target view has already been collected, no load is started.
        viewRef.get()?.let { view ->
            Single
                .create(ImageLoadSubscriber(fragment, view, slide))
                .doOnSuccess(ViewClearConsumer(otherRef))
                .doFinally(GcAction)
                .subscribeSafe()
                .addTo(fragment.disposables)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
