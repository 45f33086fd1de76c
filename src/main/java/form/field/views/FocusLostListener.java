/*
 * Focus listener for a phone form field: focus gains are ignored, and each loss of focus calls the
 * field view's onFocusLost.
 */
package form.field.views;

import android.view.View;

public final class FocusLostListener implements View.OnFocusChangeListener {
    public final PhoneFormFieldView presenter;

    public FocusLostListener(PhoneFormFieldView phoneFormFieldView) {
        this.presenter = phoneFormFieldView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        this.presenter.onFocusLost();
    }
}
