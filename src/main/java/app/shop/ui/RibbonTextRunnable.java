/*
 * Updates a ribbon label's text and colour, then posts a RibbonAnimationRunnable on the ribbons
 * view. Posting queues the animation on the UI thread's message queue instead of running it
 * immediately, so the heights it reads are taken after the text change has been queued for layout.
 */
package app.shop.ui;

import android.widget.TextView;

import com.dratero.shop.core.presentation.widgets.RibbonsView;

import app.util.TextViewUtils;

@SuppressWarnings("all")
public final class RibbonTextRunnable implements Runnable {
    public final TextView textView;
    public final String text;
    public final int textColor;
    public final RibbonsView ribbons;
    public final RibbonsView anchor;

    public RibbonTextRunnable(TextView textView, String str, int i2, RibbonsView ribbonsView, RibbonsView ribbonsView2) {
        this.textView = textView;
        this.text = str;
        this.textColor = i2;
        this.ribbons = ribbonsView;
        this.anchor = ribbonsView2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView textView = this.textView;
        TextViewUtils.setText(textView, this.text);
        textView.setTextColor(this.textColor);
        RibbonsView anchor = this.anchor;
        RibbonsView ribbons = this.ribbons;
        // The ribbons view goes in as the animation's second argument, which becomes its stored
        // anchor, and the text view becomes the animated label.
        ribbons.post(new RibbonAnimationRunnable(anchor, ribbons, textView));
    }
}
