/*
 * Keyboard action handler for the sign-up form: on the done action it hides the soft keyboard and
 * clears focus from the last input field, and it leaves every other action to the text view's own
 * handling.
 */
package app.ui.callbacks2;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.auth.databinding.SignUpWithEmailBinding;
import app.util.KeyboardUtils;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment;

public final class EditorDoneActionListener implements TextView.OnEditorActionListener {
    public final SignUpWithEmailBinding binding;
    public final SignUpWithEmailFragment fragment;

    public EditorDoneActionListener(SignUpWithEmailFragment signUpWithEmailFragment, SignUpWithEmailBinding binding) {
        this.fragment = signUpWithEmailFragment;
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId != 6) {
            // Returning false means the action is not consumed, so the text view carries out its
            // default behaviour for it.
            return false;
        }
        // getActivity is null while the fragment is detached, so the keyboard is hidden only when
        // an activity exists; focus is cleared either way.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);
        }
        // Clearing focus fires any focus-change listener set on this field.
        this.binding.lastInputEditText.clearFocus();
        return true;
    }
}
