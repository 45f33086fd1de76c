/*
 * Kotlin Function0 whose invoke runs one of three tasks picked by kind, casting target to the type
 * that task needs. A target of the wrong type for kind throws ClassCastException.
 */
package app.ui.consent;

import com.dratero.shop.core.model.local.User;
import com.dratero.shop.home.presentation.HomePageFragment;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment;

import p5.d_2;

import pm.h_2;
import pm.i_2;
import pm.o_2;

import app.remoteconfig.UiHelper;

public final class SwitchedTask implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final Object target;

    public SwitchedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    NotificationsConsentFragment fragment = (NotificationsConsentFragment) this.target;
                    fragment.settingsOpened = true;
                    UiHelper.openAppSettings(fragment.getContext());
                    return o_2.a;
                }
            case 1:
                {
                    // Kind 1 reads the user's jwtToken. A null token skips all work and returns
                    // null.
                    String token = ((User) this.target).jwtToken;
                    Object decoded = null;
                    if (token != null) {
                        Object result;
                        try {
                            // Any Throwable from the d_2 constructor is caught and wrapped by
                            // i_2.a, so a bad token never makes invoke itself throw.
                            result = new d_2(token);
                        } catch (Throwable e) {
                            result = i_2.a(e);
                        }
                        hp.a_2.a_3 logger = hp.a_2.a;
                        // h_2.a gives the wrapped Throwable or null, and only a non-null one is
                        // passed to logger.d.
                        Throwable error = h_2.a(result);
                        if (error != null) {
                            logger.d(error);
                        }
                        // a failed decode yields null
                        if (!(result instanceof h_2.a_2)) {
                            decoded = result;
                        }
                    }
                    return decoded;
                }
            default:
                {
                    // Every kind other than 0 and 1 lands here and asks the home page presenter to
                    // handle its action.
                    HomePageFragment homePageFragment = (HomePageFragment) this.target;
                    homePageFragment.getPresenter().handleAction();
                    return o_2.a;
                }
        }
    }
}
