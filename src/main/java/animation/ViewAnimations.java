/*
 * Starts a ViewAnimator chain on the view's own ViewPropertyAnimator.
 */
package animation;

import android.view.View;

public final class ViewAnimations {

    private ViewAnimations() {
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view.animate());
    }
}
