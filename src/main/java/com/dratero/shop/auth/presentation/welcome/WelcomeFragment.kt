/*
 * Shows the welcome screen: sign-up and log-in buttons over a background slideshow. onViewCreated
 * shows the presenter's cached background if it can, or else the bundled image. Each showSlide
 * command then either asks the presenter to advance or loads the slide into a transparent top
 * image view. Once that load succeeds, ImageLoadedConsumer fades the top view in over 500 ms and
 * stores its drawable back in the presenter. Animations and subscriptions are cancelled when the
 * view is destroyed, and the disposable container is disposed for good with the fragment.
 */
package com.dratero.shop.auth.presentation.welcome

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import animation.FadeInterpolator
import app.di.providers.ComponentProvider
import app.auth.AuthComponentImpl
import com.bumptech.glide.Glide
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.TopCropImageView
import common.BindingFragment
import databinding.FragmentWelcomeBinding
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger
import moxy.presenter.InjectPresenter
import dev.chrisbanes.insetter.Insetter as PagerSetup
import app.util.subscribeSafely
import app.dispatch3.SystemBarConfigurationData
import app.welcome.AlphaUpdateListener
import app.welcome.AnimationEndListener
import app.welcome.ImageLoadSubscriber
import app.welcome.SignInClickListener
import app.welcome.SignUpClickListener
import welcome.SlideTerminateAction
import app.welcome.WelcomeView
import java.lang.ref.WeakReference

class WelcomeFragment : BindingFragment<FragmentWelcomeBinding>(), WelcomeView {

    @InjectPresenter
    lateinit var presenter: WelcomePresenter
    /**
     * The binder's providePresenter reads welcomePresenter from this lazily created component.
     */
    val presenterProvider by lazy { ComponentProvider(this, 2).invoke() as AuthComponentImpl }
    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.Welcome
    /**
     * Cleared in onDestroyView so a new view can reuse it, and disposed only in onDestroy, after
     * which any added subscription is disposed at once.
     */
    val disposables = CompositeDisposable()
    var animator: ValueAnimator? = null
    /**
     * True only when onViewCreated showed a cached drawable, so the first showSlide advances the
     * presenter instead of fading over an image already on screen.
     */
    var isFirstImage = true
    /**
     * Lazy and built from requireContext, so it is first read inside showSlide while the fragment
     * is attached.
     */
    val isLowRamDevice by lazy {
        (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
    }
    override val layoutId: Int = R.layout.fragment_welcome
    override val systemBarsStyle: SystemBarConfigurationData
        get() = SystemBarConfigurationData(0, true)

    override fun createBinding(view: View): FragmentWelcomeBinding = FragmentWelcomeBinding.bind(view)

    override fun isBackAllowed(): Boolean {
        // Back is handled by leaving the screen through the router, and returning true reports it
        // as handled.
        presenter.router.exit()
        return true
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        animator?.cancel()
        animator = null
        disposables.clear()
        val ctx = activity
        // Glide.with(this) is only called while the fragment is added, its binding exists and the
        // activity is neither finishing nor destroyed.
        if (ctx != null && _binding != null && isAdded && !ctx.isFinishing && !ctx.isDestroyed) {
            Glide.with(this).clear(binding.baseBgImageView)
            Glide.with(this).clear(binding.fadeBgImageView)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The log-in button keeps clear of the navigation bar (inset type 2) at the bottom (side 8).
        PagerSetup.builder().margin(2, 8).applyToView(binding.logInButton)

        clearTransitions()

        binding.signUpButton.setOnClickListener(SignUpClickListener(this, 0))

        binding.logInButton.setOnClickListener(SignInClickListener(this, 0))

        val cachedDrawable = presenter.backgroundDrawable

        // A cached BitmapDrawable whose bitmap has been recycled is not reused; it falls through
        // to the bundled background like a null cache.
        if (cachedDrawable != null &&
            (cachedDrawable !is BitmapDrawable || !cachedDrawable.bitmap.isRecycled)
        ) {
            isFirstImage = true
            binding.baseBgImageView.setImageDrawable(cachedDrawable)
        } else {
            isFirstImage = false
            binding.baseBgImageView.setImageResource(R.drawable.background_welcome)
        }
    }

    override fun showSlide(imageSlide: WelcomeSlide) {
        // On low-RAM devices the call returns at once, so this method neither loads an image nor
        // calls presenter.showNextSlide.
        if (isLowRamDevice) {
            AppLogger.log("Low RAM device detected, image transition will be skipped to avoid memory issues")
            return
        }
        // Stops a cross-fade still running from the previous slide before a new one starts.
        animator?.cancel()
        if (isFirstImage) {
            isFirstImage = false
            presenter.showNextSlide(imageSlide)
        } else {
            // The new slide is loaded into the fade layer and cross-faded over the base image.
            val lowerImage = WeakReference(binding.baseBgImageView)
            val topImage = WeakReference(binding.fadeBgImageView)

            // The fade layer is emptied and hidden before loading, so the new image only appears
            // through the alpha animation.
            with(binding.fadeBgImageView) {
                setImageDrawable(null)
                alpha = 0f
            }

            // The load is a Single: on success the cross-fade starts, and SlideTerminateAction
            // runs after success or error. The subscription goes into disposables, so
            // onDestroyView cancels a pending load.
            Single.create(ImageLoadSubscriber(this, binding.fadeBgImageView, imageSlide))
                .doOnSuccess(ImageLoadedConsumer(imageSlide, this, topImage, lowerImage))
                .doAfterTerminate(SlideTerminateAction(this, imageSlide))
                .subscribeSafely().also { disposables.add(it) }
        }
    }

    /**
     * Holds the image views through weak references, so the animator and its listeners do not keep
     * a destroyed view in memory.
     */
    class ImageLoadedConsumer(
        val imageSlide: WelcomeSlide,
        val fragment: WelcomeFragment,
        val topImage: WeakReference<TopCropImageView>,
        val lowerImage: WeakReference<TopCropImageView>
    ) : Consumer<Unit> {
        override fun accept(it: Unit) {
            // The shown drawable is cached in the presenter, which outlives the view, so
            // onViewCreated can restore it after recreation.
            fragment.presenter.backgroundDrawable = topImage.get()?.drawable
            // Runs from 0 to 1 over 500 ms. AlphaUpdateListener receives each value for the top
            // view, and AnimationEndListener gets both views at the end.
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500)
            animator.interpolator = FadeInterpolator()
            animator.addUpdateListener(AlphaUpdateListener(topImage))
            animator.addListener(AnimationEndListener(imageSlide, fragment, lowerImage, topImage))
            animator.start()
            // Kept on the fragment so the next showSlide or onDestroyView can cancel it.
            fragment.animator = animator
        }
    }
}
