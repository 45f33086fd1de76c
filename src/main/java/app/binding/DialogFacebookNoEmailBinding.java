package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The Facebook no-email dialog's root and confirm button; FacebookNoEmailDialog.createBinding looks
 * them up and builds it.
 */
public final class DialogFacebookNoEmailBinding implements ViewBinding {
    public final AppCompatButton confirmButton;
    public final ConstraintLayout root;

    public DialogFacebookNoEmailBinding(ConstraintLayout root, AppCompatButton confirmButton) {
        this.root = root;
        this.confirmButton = confirmButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
