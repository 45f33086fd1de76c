/*
 * Holds a kind code and two untyped arguments so one class can stand for two deferred actions;
 * invoke chooses the action by kind and casts the arguments to what that action needs.
 */
package app.main.navigation;

import com.dratero.shop.main.presentation.MainFragment;

import app.checkout.payment.CheckoutFragment;
import app.di.providers.BaseFragment;
import app.foreground.EventTracker;
import app.foreground.InAppMessage;
import app.foreground.MessageCategory;
import app.foreground.MessageSource;
import app.presentation.handlers.ItemClickLambda;
import app.remoteconfig.UiHelper;

import dn.a_2;

import jn.k;

import pm.o_2;

import java.util.ArrayList;

public final class DeferredAction implements a_2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public DeferredAction(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs an InAppMessage and an a_2 callback; any other kind needs a
        // CheckoutFragment and a URL string, and a mismatched pair fails with ClassCastException.
        switch (kind) {
            case 0:
                {
                    InAppMessage message = (InAppMessage) firstArg;
                    a_2 callback = (a_2) secondArg;
                    k<Object>[] delegatedProperties = MainFragment.delegatedProperties;
                    // Tracking comes first, so the event is already recorded if the callback
                    // throws.
                    EventTracker.INSTANCE.trackMessage(message, null, MessageCategory.OTHER, MessageSource.IN_APP);
                    callback.invoke();
                    return o_2.a;
                }
            default:
                {
                    BaseFragment fragment = (CheckoutFragment) firstArg;
                    String url = (String) secondArg;
                    ArrayList<String> list = CheckoutFragment.PAYMENT_HOSTS;
                    UiHelper.openUrl(fragment.getContext(), url, new ItemClickLambda(fragment, 3));
                    return o_2.a;
                }
        }
    }
}
