package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

/**
 * A property animation of one view that reports to an AnimationCallback; it starts on the next
 * frame, as a ViewPropertyAnimator does.
 */
public final class ViewAnimator {
    private final ViewPropertyAnimator animator;

    public ViewAnimator(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public ViewAnimator alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public ViewAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /**
     * A null callback removes the current one.
     */
    public ViewAnimator setListener(final AnimationCallback callback) {
        if (callback == null) {
            animator.setListener(null);
            return this;
        }
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onAnimationCancel();
            }
        });
        return this;
    }

    public void cancel() {
        animator.cancel();
    }
}
