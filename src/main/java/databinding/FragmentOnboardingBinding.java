/*
 * Binds an onboarding stage's views to typed fields. bind resolves four children by id through
 * require, in the order of the constructor's parameters, and wraps them with the LinearLayout
 * root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_onboarding.xml: the list of an onboarding stage with its progress and
 * error text, and the Continue button
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView errorTextView;
    public final Button continueButton;

    public FragmentOnboardingBinding(LinearLayout root, RecyclerView recyclerView, ProgressBar progressBar, TextView errorTextView, Button continueButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.errorTextView = errorTextView;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The return type is inferred from the constructor slot. A view with the matching id but
     * another class fails with ClassCastException at the call site rather than here.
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
    public static FragmentOnboardingBinding bind(View rootView) {
        // Arguments are evaluated left to right. For example, if both progressBar and
        // continueButton are absent, the exception names progressBar.
        return new FragmentOnboardingBinding((LinearLayout) rootView,
                require(rootView, R.id.recyclerView),
                require(rootView, R.id.progressBar),
                require(rootView, R.id.errorTextView),
                require(rootView, R.id.continueButton));
    }
}
