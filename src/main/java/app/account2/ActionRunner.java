/*
 * Runs one of two deferred side effects picked by variant. Variant 0 pushes the size of the Set in
 * value into the account repository's item-count subject. Any other variant logs a
 * password-reset-success analytics event, with the value string as its only parameter, under
 * EmailParam.EMAIL. The types of target and value must match the variant, or run() fails with
 * ClassCastException.
 */
package app.account2;

import com.dratero.shop.core.analytics.AnalyticsEvent;

import analytics2.EmailParam;

import auth.AuthInteractor;

import io.reactivex.rxjava3.functions.Action;

import java.util.Set;

import pm.g_2;

import app.home4.z_2;

public final class ActionRunner implements Action {
    public final int variant;
    public final Object target;
    public final Object value;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0:
                ((AccountRepositoryImpl) this.target).itemCountSubject.onNext(((Set) this.value).size());
                return;
            default:
                AuthInteractor authInteractor = (AuthInteractor) this.target;
                authInteractor.analyticsHelper.trackEventWithParams(AnalyticsEvent.PasswordResetSuccessfully, z_2.d(new g_2<>(EmailParam.EMAIL, (String) this.value)));
                return;
        }
    }
}
