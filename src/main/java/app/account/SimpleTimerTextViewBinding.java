package app.account;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * The timer text that a SimpleTimerTextView inflates into itself (layout_simple_timer_text_view,
 * a merge tag, so the root is the view it was inflated into).
 */
public final class SimpleTimerTextViewBinding implements ViewBinding {
    public final View rootView;
    public final TextView timerTextView;

    private SimpleTimerTextViewBinding(View rootView, TextView timerTextView) {
        this.rootView = rootView;
        this.timerTextView = timerTextView;
    }

    public static SimpleTimerTextViewBinding bind(View rootView) {
        int id = R.id.timerTextView;
        TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
        if (timerTextView != null) {
            return new SimpleTimerTextViewBinding(rootView, timerTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
