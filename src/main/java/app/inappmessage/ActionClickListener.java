/*
 * Click listener that keeps one target object plus a type selector. Type 0 treats the target as an
 * in-app message dialog fragment and dismisses it. Any other type treats it as an order summary
 * view and runs its continue-click callback when one is set.
 */
package app.inappmessage;

import android.view.View;

import com.dratero.shop.core.presentation.widgets.OrderSummaryView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the two click actions this listener performs.
    public final int type;
    /**
     * Its runtime class must match the type value, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                InAppMessageDialogFragment fragment = (InAppMessageDialogFragment) obj;
                InAppMessageDialogFragment.Companion companion = InAppMessageDialogFragment.Companion;
                fragment.dismiss();
                return;
            default:
                OrderSummaryView summaryView = (OrderSummaryView) obj;
                Function0<Unit> onContinueClick = summaryView.getOnContinueClick();
                // With no continue callback set, the click does nothing.
                if (onContinueClick != null) {
                    onContinueClick.invoke();
                    return;
                }
                return;
        }
    }
}
