/*
 * Click handler that starts email sign-in: it records an analytics event, then routes through the
 * presenter's router to the secondary screen.
 */
package app.ui.callbacks2;

import android.view.View;

import app.navigation4.NavigationRouter;
import app.screens.SecondaryScreen;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment;
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;
import com.dratero.shop.core.analytics.AnalyticsAuthPlatform;
import com.dratero.shop.core.analytics.AnalyticsEvent;
import com.dratero.shop.core.analytics.AnalyticsParam;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class EmailSignUpClickListener implements View.OnClickListener {
    public final SignUpWithEmailFragment fragment;

    public EmailSignUpClickListener(SignUpWithEmailFragment signUpWithEmailFragment) {
        this.fragment = signUpWithEmailFragment;
    }

    @Override
    public final void onClick(View view) {
        SignUpWithEmailPresenter presenter = this.fragment.getPresenter();
        // The event carries a single parameter, the sign-in platform, set to the email platform's
        // code, and it is tracked before navigation begins.
        presenter.getAnalyticsManager().trackEventWithParams(AnalyticsEvent.SignInStarted, MapsKt.mapOf(new Pair<>(AnalyticsParam.SignInPlatformParam.INSTANCE, AnalyticsAuthPlatform.Email.getCode())));
        // The target is the shared instance taken from SecondaryScreen's companion, so no new
        // screen object is made per click.
        NavigationRouter.navigateTo(presenter.getRouter(), SecondaryScreen.Companion.getInstance());
    }
}
