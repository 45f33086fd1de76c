/*
 * Enlarges a view's tappable area by giving its parent a TouchDelegate whose bounds are the view's
 * padded hit rectangle.
 */
package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchDelegateExpander implements Runnable {
    public final View target;
    public final int extraPadding;
    public final View parent;

    public TouchDelegateExpander(View target, View parent, int extraPadding) {
        this.target = target;
        this.extraPadding = extraPadding;
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Grows the target's touch area by extraPadding on every side
        Rect rect = new Rect();
        View target = this.target;
        // getHitRect gives bounds in the parent's coordinates, which the parent's TouchDelegate
        // expects; before layout the rectangle is empty.
        target.getHitRect(rect);
        int top = rect.top;
        int extraPadding = this.extraPadding;
        rect.top = top - extraPadding;
        rect.left -= extraPadding;
        rect.bottom += extraPadding;
        rect.right += extraPadding;
        TouchDelegate delegate = new TouchDelegate(rect, target);
        // setTouchDelegate replaces any delegate the parent already had, so only one child per
        // parent keeps an expanded area.
        parent.setTouchDelegate(delegate);
    }
}
