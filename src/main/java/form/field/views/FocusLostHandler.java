/*
 * Focus listener that ignores focus gains and calls onFocusLost on the held PaymentResultEvent
 * only when the view loses focus.
 */
package form.field.views;

import android.view.View;

public final class FocusLostHandler implements View.OnFocusChangeListener {
    public final PaymentResultEvent presenter;

    public FocusLostHandler(PaymentResultEvent cartRepository) {
        this.presenter = cartRepository;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        this.presenter.onFocusLost();
    }
}
