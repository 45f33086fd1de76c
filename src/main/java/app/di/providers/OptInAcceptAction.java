package app.di.providers;

import com.dratero.shop.optin.presentation.OptInPresenter;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function0;

/**
 * 0 runs the wrapped Function0. Any other value finishes the opt-in as subscribed; f$0 must then be an
 * OptInPresenter.
 */
public final class OptInAcceptAction implements Action {
    public final int $r8$classId;
    public final Object f$0;

    public OptInAcceptAction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((Function0) this.f$0).invoke();
                return;
            default:
                ((OptInPresenter) this.f$0).getViewState().finishOptIn(true);
                return;
        }
    }
}
