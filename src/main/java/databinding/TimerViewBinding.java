/*
 * Binds the four countdown text views of the timer layout to fields. Unlike the other bindings
 * here, inflate takes no attach flag. It inflates the layout straight into parent and binds parent
 * itself as the root. bind then finds the four text views below that root in the order days,
 * hours, minutes, seconds, throwing on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of timer_view.xml: the days, hours, minutes and seconds of a countdown
 */
public final class TimerViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever view bind receives. No cast is made, so
     * any root type is accepted.
     */
    public final View root;
    public final TextView daysTextView;
    public final TextView hoursTextView;
    public final TextView minutesTextView;
    public final TextView secondsTextView;

    public TimerViewBinding(View root, TextView daysTextView, TextView hoursTextView, TextView minutesTextView, TextView secondsTextView) {
        this.root = root;
        this.daysTextView = daysTextView;
        this.hoursTextView = hoursTextView;
        this.minutesTextView = minutesTextView;
        this.secondsTextView = secondsTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TimerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is required because the layout's views are added directly into it. A null parent
        // fails here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.timer_view, parent);
        // The timer's views now sit under parent, so parent is the view that bind searches and
        // stores as root.
        return bind(parent);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static TimerViewBinding bind(View rootView) {
        TextView daysTextView = ViewBindings.findChildViewById(rootView, R.id.daysTextView);
        if (daysTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.daysTextView));
        }
        TextView hoursTextView = ViewBindings.findChildViewById(rootView, R.id.hoursTextView);
        if (hoursTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hoursTextView));
        }
        TextView minutesTextView = ViewBindings.findChildViewById(rootView, R.id.minutesTextView);
        if (minutesTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.minutesTextView));
        }
        TextView secondsTextView = ViewBindings.findChildViewById(rootView, R.id.secondsTextView);
        if (secondsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondsTextView));
        }
        // Reached only when all four lookups succeed. rootView is stored as it is, with no cast.
        return new TimerViewBinding(rootView, daysTextView, hoursTextView, minutesTextView, secondsTextView);
    }
}
