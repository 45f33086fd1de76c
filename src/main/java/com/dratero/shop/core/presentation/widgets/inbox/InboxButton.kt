/*
 * Drives a Lottie icon animation whose state comes from an InboxButtonAnimator created for each
 * view. Taps on the icon emit on the animator's action subject and count as clicks on the button,
 * and the view's own subscription to that subject calls rollAnimationTrigger. A second
 * subscription applies the animation state. Every frame update keeps progress from dropping below
 * minLimitedProgress and, at full progress, starts the next trigger at once or after a delay.
 */
package com.dratero.shop.core.presentation.widgets.inbox

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dratero.shop.R
import app.util.applyObservableSchedulers
import app.util.applySchedulers
import app.util.bindCall
import app.util.layoutInflater
import app.util.subscribeBy
import app.presentation.view.LayoutInboxButtonBinding
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.remoteconfig.InboxButtonAnimator

class InboxButton : FrameLayout {
    private val disposables = CompositeDisposable()

    /**
     * Inflated without attaching and then added by hand, so the binding wraps the inflated root as
     * a child of this frame.
     */
    private val binding: LayoutInboxButtonBinding = LayoutInboxButtonBinding.bind(
        layoutInflater.inflate(
            R.layout.layout_inbox_button,
            this,
            false
        ).also { addView(it) }
    )

    private val inboxButtonAnimator: InboxButtonAnimator by lazy { InboxButtonAnimator() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init { run {
        binding.iconContainer.setOnClickListener {
            val actionListener = inboxButtonAnimator.inboxButtonActionListener
            actionListener.value.onNext(Unit)
            // The icon fills the button and takes its taps: each is passed on as the button's click.
            performClick()
        }

        val animatorListener = ValueAnimator.AnimatorUpdateListener { onLottieProgressChanged(it) }
        // The frame listener is registered even in edit mode, and only the subscriptions below are
        // skipped there, because return@run leaves just this run block.
        binding.lottieView.addAnimatorUpdateListener(animatorListener)

        if (isInEditMode) return@run

        val animationStateListener = inboxButtonAnimator.getAnimationStateListener()
        disposables.add(
            animationStateListener.applyObservableSchedulers().bindCall { applyAnimationState(it) }
        )

        val inboxButtonActionListener = inboxButtonAnimator.inboxButtonActionListener
        disposables.add(
            inboxButtonActionListener.value.applyObservableSchedulers().bindCall { animatorAction() }
        )
    } }

    override fun onDetachedFromWindow() {
        binding.lottieView.pauseAnimation()
        // clear disposes the subscriptions made in init, while the Lottie frame listener stays
        // registered.
        disposables.clear()

        super.onDetachedFromWindow()
    }

    // Keeps the animation from going back below the furthest progress reached
    private fun onLottieProgressChanged(it: ValueAnimator) {
        val animationProgress = binding.lottieView.progress

        // Example: with minLimitedProgress 0.4, a frame at 0.3 is pushed back to 0.4 and nothing
        // else runs for that frame. A state value of null counts as off.
        if (inboxButtonAnimator.minLimitedProgress > animationProgress) {
            binding.lottieView.progress = inboxButtonAnimator.minLimitedProgress
            return
        }

        if (inboxButtonAnimator.getAnimationStateListener().value == true) {
            val currentProgress = binding.lottieView.progress
            // While the state is on, the floor follows progress upward, so the animation can only
            // move forward from the furthest frame reached.
            if (currentProgress > inboxButtonAnimator.minLimitedProgress) {
                inboxButtonAnimator.minLimitedProgress = currentProgress
                if (
                    currentProgress >= 1f &&
                    inboxButtonAnimator.getAnimationStateListener().value == true
                ) {
                    // Once the end is reached the floor limit is switched off, so a later state of
                    // true holds the last frame instead of replaying.
                    inboxButtonAnimator.limitMinProgress = false
                    // The animation either restarts at once, re-emitting on the action subject so
                    // animatorAction rolls the trigger again, or, when a scheduled restart is
                    // enabled, waits 180 seconds.
                    if (inboxButtonAnimator.progressRestartTrigger) {
                        inboxButtonAnimator.rollAnimationTrigger(
                            useProgressTrigger = false,
                            restartTrigger = inboxButtonAnimator.turnOnScheduleRestart
                        )
                        inboxButtonAnimator.inboxButtonActionListener.value.onNext(Unit)
                    } else if (inboxButtonAnimator.turnOnScheduleRestart) {
                        // True when no delay was started or the last one has ended, so at most one
                        // delayed restart is pending.
                        if (inboxButtonAnimator.animationScheduleDisposable?.isDisposed != false) {
                            inboxButtonAnimator.animationScheduleDisposable =
                                Completable.complete()
                                    .delay(180L, TimeUnit.SECONDS)
                                    .applySchedulers()
                                    .subscribeBy { inboxButtonAnimator.rollAnimationTrigger(restartTrigger = true) }
                        }
                    }
                }
            }
        }
    }

    private fun applyAnimationState(state: Boolean) {
        // true with the floor on resumes playing from the floor, true with it off holds the last
        // frame, and false stops on the first frame.
        if (state) {
            if (inboxButtonAnimator.limitMinProgress) {
                val progress = inboxButtonAnimator.minLimitedProgress
                binding.lottieView.progress = progress
                binding.lottieView.playAnimation()
            } else {
                binding.lottieView.pauseAnimation()
                binding.lottieView.progress = 1f
            }
        } else {
            binding.lottieView.pauseAnimation()
            binding.lottieView.progress = 0f
        }
    }

    private fun animatorAction() {
        inboxButtonAnimator.rollAnimationTrigger(
            useProgressTrigger = true,
            restartTrigger = true
        )
    }
}
