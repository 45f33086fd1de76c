/*
 * Adds extension helpers for views: visibility and enabled-state toggles, short animations,
 * searches for RecyclerViews in the view tree, a short vibration and a ConstraintLayout ratio
 * setter. expand measures the view first and then hands the height change to ExpandAnimation.
 * postAfterLayout defers its work to the parent's message queue.
 */
package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

fun View.playPulseAnimation() {
    // Both scale animators share the set's 300 ms duration and interpolator, so the view starts at
    // 70%, grows past full size to 110%, then settles at 100%.
    AnimatorSet().apply {
        duration = 300L
        interpolator = AccelerateDecelerateInterpolator()
        playTogether(
            ObjectAnimator.ofFloat(this@playPulseAnimation, "scaleY", 0.7f, 1f, 1.1f, 1f),
            ObjectAnimator.ofFloat(this@playPulseAnimation, "scaleX", 0.7f, 1f, 1.1f, 1f)
        )
    }.start()
}

@Suppress("MagicNumber")
fun View.shake() {
    val distance = 30
    // 30 divided by the screen density, so at density 3.0 the shift is 10, and
    // CycleInterpolator(2f) swings it back and forth twice within 300 ms.
    val deltaXInPixel = distance / Resources.getSystem().displayMetrics.density
    TranslateAnimation(0f, deltaXInPixel, 0f, 0f).apply {
        duration = 300L
        interpolator = CycleInterpolator(2f)
    }.also {
        this@shake.startAnimation(it)
    }
}

fun View.disableWithAlpha(alpha: Float) {
    isEnabled = false
    this.alpha = alpha
}

fun View.enable() {
    isEnabled = true
    alpha = 1f
}

fun View.expand(duration: Int, interpolator: FastOutSlowInInterpolator?) {
    // A null parent, or one that is not a View, makes this cast throw.
    val p = parent as View
    val w = p.width

    // Before the parent is laid out there is no width to measure against, so the view is only made
    // visible, with no animation.
    if (w == 0) {
        visibility = View.VISIBLE
        return
    }

    // Measuring at the parent's exact width with unbounded height gives the full height the
    // content needs.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    // Set each nested group's height to the height it was just measured at
    (this as? ViewGroup)?.children?.filter(IsViewGroupPredicate)?.forEach { child ->
        val group = child as ViewGroup
        group.layoutParams.height = group.measuredHeight
    }
    val targetHeight = this.measuredHeight
    // A WRAP_CONTENT height is replaced with 0 because ExpandAnimation writes explicit pixel
    // heights into layoutParams on each frame.
    if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        layoutParams.height = 0
        requestLayout()
    }

    visibility = View.VISIBLE
    // The animation starts from the current laid-out height, e.g. 0 for a collapsed view, and ends
    // at the measured targetHeight.
    ExpandAnimation(this, height, targetHeight).apply {
        if (interpolator != null) {
            setInterpolator(interpolator)
        }
        this.duration = duration.toLong()
    }.also {
        startAnimation(it)
    }
}

/**
 * Searches depth-first and returns the first RecyclerView, the receiver included, that passes
 * predicate. A null predicate accepts any RecyclerView, and a view that is not a ViewGroup yields
 * null.
 */
fun View.findRecyclerView(predicate: ((RecyclerView) -> Boolean)? = null): RecyclerView? {
    if (this !is ViewGroup) {
        return null
    }

    if (this is RecyclerView) {
        if (predicate == null || predicate(this)) {
            return this
        }
    }

    // A RecyclerView rejected by the predicate still has its own children searched.
    for (child in this) {
        val result = child.findRecyclerView(predicate)
        if (result != null) {
            return result
        }
    }

    return null
}

fun View.findRecyclerViews(): Sequence<RecyclerView> {
    if (this !is ViewGroup) {
        return emptySequence()
    }

    // Each branch stops at its first RecyclerView, so RecyclerViews nested inside it are not
    // returned.
    if (this is RecyclerView) {
        return sequenceOf(this)
    }

    // The sequence is lazy, so the tree is walked only as far as the caller iterates.
    return this
        .children
        .flatMap { child ->
            child.findRecyclerViews()
        }
}

fun View.layoutInflater(): LayoutInflater {
    return LayoutInflater.from(this.context)
}

fun View.hide() {
    // Visibility is written only when it would change.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.postAfterLayout(size: Int) {
    val v = this
    (parent as View).run {
        // Posting runs TouchDelegateExpander later on the UI thread's message queue, giving it
        // this view, its parent and size.
        post(TouchDelegateExpander(v, this, size))
    }
}

fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun ConstraintLayout.LayoutParams.setDimensionRatio(firstNumber: Int?, secondNumber: Int?) {
    // Both numbers must be positive, e.g. 16 and 9 give "16:9", while null, zero or negative input
    // clears the ratio.
    dimensionRatio = if (firstNumber == null || firstNumber <= 0 || secondNumber == null || secondNumber <= 0) {
        null
    } else {
        "${firstNumber}:${secondNumber}"
    }
}

fun View.vibrate() {
    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
        val duration = 20L
        // On API 26 and later the vibration goes through an effect from VibrationEffects, and
        // older versions use the plain 20 ms duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect = VibrationEffects.oneShotEffect(duration.toInt())
            vibrate(vibrationEffect)
        } else {
            vibrate(duration)
        }
    }
}

fun View.show() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
