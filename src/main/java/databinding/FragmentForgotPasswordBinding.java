/*
 * Binds the forgot-password form's views to typed fields, either by inflating the layout or from
 * an existing root. inflate builds the view tree and hands its root to bind. bind resolves each
 * child through require and passes the results straight into the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_forgot_password.xml: the email field with its error text, the send
 * button with its progress, and the message shown once the reset email is sent
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText email;
    public final TextView emailErrorTextView;
    public final ProgressBar progressBar;
    public final Button resetButton;
    public final TextView resetSentTextView;

    public FragmentForgotPasswordBinding(LinearLayout root, EditText email, TextView emailErrorTextView, ProgressBar progressBar, Button resetButton, TextView resetSentTextView) {
        this.root = root;
        this.email = email;
        this.emailErrorTextView = emailErrorTextView;
        this.progressBar = progressBar;
        this.resetButton = resetButton;
        this.resetSentTextView = resetSentTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent supplies layout params during inflation. It must be non-null when attachToParent is
     * true, because addView is then called on it.
     */
    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated layout's own root, so bind
        // receives that root and never the parent.
        View view = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Generic, so each call yields the type its constructor slot expects. A view with the right id
     * but another class fails with ClassCastException where the value is passed on, not in here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static FragmentForgotPasswordBinding bind(View rootView) {
        // Java evaluates arguments left to right, so email is searched first. The first null
        // throws before any later id is searched.
        return new FragmentForgotPasswordBinding((LinearLayout) rootView,
                require(rootView, R.id.email),
                require(rootView, R.id.emailErrorTextView),
                require(rootView, R.id.progressBar),
                require(rootView, R.id.resetButton),
                require(rootView, R.id.resetSentTextView));
    }
}
