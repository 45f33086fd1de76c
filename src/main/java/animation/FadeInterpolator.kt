package animation

/** The interpolator of the welcome backgrounds' fade-in: an even, linear fade. */
typealias FadeInterpolator = android.view.animation.LinearInterpolator
