package notifications.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The notifications-permission dialog: its two buttons (the negative one a text view) on the
 * dialog's root; NotificationsPermissionDialog.createBinding looks the views up.
 */
public final class NotificationsPermissionBinding implements ViewBinding {
    public final TextView negativeButton;
    public final AppCompatButton positiveButton;
    public final ConstraintLayout rootView;

    public NotificationsPermissionBinding(TextView negativeButton, AppCompatButton positiveButton, ConstraintLayout rootView) {
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
