/*
 * Holds the app update dialog's later link, update button and ConstraintLayout root as given to
 * the constructor. Nothing here looks them up, so the caller supplies all three.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The app update dialog: the later link, the update button and the root layout.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
    public final TextView laterTextView;
    public final AppCompatButton updateButton;
    public final ConstraintLayout rootView;

    public DialogAppUpdateBinding(TextView laterTextView, AppCompatButton updateButton, ConstraintLayout rootView) {
        this.laterTextView = laterTextView;
        this.updateButton = updateButton;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        // This is the layout passed as the third constructor argument.
        return rootView;
    }
}
