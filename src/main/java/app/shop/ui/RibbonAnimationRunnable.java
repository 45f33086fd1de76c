/*
 * Places the label at the anchor's bottom edge and then animates its y position over 150 ms so
 * that it ends centred within the anchor's height.
 */
package app.shop.ui;

import android.view.View;
import android.widget.TextView;

import com.dratero.shop.core.presentation.widgets.RibbonsView;

@SuppressWarnings("all")
public final class RibbonAnimationRunnable implements Runnable {
    public final RibbonsView anchor;
    public final TextView label;

    public RibbonAnimationRunnable(RibbonsView ribbonsView, RibbonsView anchor, TextView textView) {
        this.anchor = anchor;
        this.label = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View anchor = this.anchor;
        // getBottom is in the anchor's parent coordinates, while setY positions the label in its
        // own parent.
        float bottom = anchor.getBottom();
        View label = this.label;
        label.setY(bottom);
        // Slides the label up from the bottom to the vertical centre of the anchor
        float targetY = (anchor.getHeight() - label.getHeight()) / 2.0F;
        // With an anchor 60 px tall and a label 20 px tall, targetY is (60 - 20) / 2 = 20.
        label.animate().y(targetY).setDuration(150L).start();
    }
}
