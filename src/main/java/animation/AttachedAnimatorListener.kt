/*
 * Adapts a pair of start and end callbacks to an Animator listener, checking the attachment of
 * each callback's own view, which may be different views; cancel and repeat events do nothing.
 */
package animation

import android.animation.Animator
import android.view.View

// Runs each callback only while its view is still attached to a window.
class AttachedAnimatorListener(
    val endView: View,
    val onEnd: (Animator) -> Unit,
    val startView: View,
    val onStart: (Animator) -> Unit,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (startView.isAttachedToWindow) {
            onStart(animation)
        }
    }

    /**
     * Animator also calls this after a cancel, so a cancelled animation still reaches onEnd while
     * endView is attached.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (endView.isAttachedToWindow) {
            onEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
