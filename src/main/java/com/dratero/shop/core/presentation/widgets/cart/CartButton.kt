/*
 * A toolbar cart button that opens the cart when tapped and shows a quantity badge. Outside edit
 * mode it gets the user component from ModuleHolder during construction and subscribes to the
 * cart's total quantity. Each emission writes the count to the badge and plays a bounce animation.
 * The first showBadge call creates the badge view, records its y position and adds a scale-in
 * animation before the bounce. The subscription is disposed when the view is detached and is not
 * created again, because it is only set up in init.
 */
package com.dratero.shop.core.presentation.widgets.cart

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.dratero.shop.R
import databinding.CartButtonBinding
import app.di.ModuleHolder
import app.util.Dimensions
import app.util.getDimension
import app.util.layoutInflater
import app.util.logRx
import app.util.subscribeDefault
import io.reactivex.rxjava3.disposables.Disposable

class CartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Reads the toolbar height dimension, and half of it sets the badge's left margin.
     */
    private val cartButtonWidth by lazy { context.resources.getDimension(R.dimen.default_toolbar_height).toInt() }
    private var animatorSet: AnimatorSet? = null
    private var subscription: Disposable? = null
    private var badgeOffset: Int? = null
    /**
     * The badge's y position, recorded when this view adds the badge, serves as the base of the
     * bounce animation.
     */
    private var badgeY: Float? = null

    init {
        val binding = CartButtonBinding.inflate(layoutInflater, this, true)
        binding.imageButton.setOnClickListener {
            context.startCart(fromLaunch = false)
        }
        if (!isInEditMode) {
            val appToolsComponent =
                ModuleHolder.moduleInstance ?: error("AppToolsComponent can't be null. It should be created during AppComponent creation.")
            val userComponent = appToolsComponent.sessionProvider.get().userComponent()
                ?: error("UserComponent can't be null")
            subscription = userComponent.cartRepository.observeTotalQuantity()
                .logRx()
                .subscribeDefault { totalItemsQuantity ->
                    val stringRepresentation: String =
                        if (totalItemsQuantity > 99) "99+" else totalItemsQuantity.toString()
                    showBadge(stringRepresentation, true)
                }
        }
    }

    fun showBadge(text: String, animate: Boolean) {
        var badgeView = findViewById<TextView>(R.id.badgeTextView)
        // The first call is detected by looking up the badge id. This depends on layout_badge
        // giving its root the id badgeTextView; otherwise every call adds another badge.
        val isFirstInitialization = badgeView == null
        if (badgeView == null) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.leftMargin = cartButtonWidth / 2
            params.topMargin = context.getDimension(R.dimen.margin_12).toInt()
            badgeView = LayoutInflater.from(context).inflate(R.layout.layout_badge, this, false) as TextView
            badgeView.layoutParams = params
            addView(badgeView)
            badgeY = badgeView.y
        }
        badgeView.text = text
        if (animate) {
            // While an animation is running, the text still updates but no new animation is
            // started or queued.
            if (animatorSet?.isRunning != true) {
                val animationSet = AnimatorSet().apply {
                    interpolator = LinearInterpolator()
                }
                val animations = mutableListOf<Animator>()
                if (isFirstInitialization) {
                    val appearAnimation = AnimatorSet().apply {
                        duration = 130L
                        interpolator = AccelerateDecelerateInterpolator()
                        playTogether(
                            ObjectAnimator.ofFloat(badgeView, "scaleY", 0.0f, 1f),
                            ObjectAnimator.ofFloat(badgeView, "scaleX", 0.0f, 1f)
                        )
                    }
                    animations.add(appearAnimation)
                }
                // badgeY is set whenever this view adds the badge, so it is present on every later
                // call.
                val badgeY = requireNotNull(badgeY)
                val margin = (badgeView.layoutParams as? MarginLayoutParams)
                    ?.topMargin
                    ?: 0
                // The bounce starts one top margin below badgeY, rises to badgeY, drops 16dp below
                // it and returns to the start. The four keyframes split the 870 ms into three
                // equal segments.
                val startY = badgeY + margin
                val bounceAnimation = ObjectAnimator
                    .ofFloat(
                        badgeView, "y",
                        startY,
                        badgeY,
                        badgeY + Dimensions.dpToPx(16f),
                        startY
                    )
                    .apply {
                        duration = 870L
                        interpolator = LinearInterpolator()
                    }
                animations.add(bounceAnimation)
                // On the first call the 130 ms scale-in runs before the 870 ms bounce, for 1000 ms
                // in total; later calls play only the bounce.
                animationSet.playSequentially(animations)
                animatorSet = animationSet
                animationSet.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops badge updates from the cart repository once the view leaves the window.
        subscription?.dispose()
    }
}
