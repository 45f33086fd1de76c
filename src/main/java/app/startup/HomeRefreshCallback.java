/*
 * One callback type that serves two listener roles, where target means something different in
 * each. onRefresh casts it to HomePageFragment and asks its presenter to refresh, while onFailure
 * casts it to ObservableEmitter and forwards the exception as that stream's error. A target of the
 * other type throws ClassCastException.
 */
package app.startup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratero.shop.home.presentation.HomePageFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class HomeRefreshCallback implements com.google.android.gms.tasks.OnFailureListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public HomeRefreshCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        HomePageFragment fragment = (HomePageFragment) this.target;
        kotlin.reflect.KProperty<Object>[] delegatedProperties = HomePageFragment.delegatedProperties;
        fragment.getPresenter().refresh();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((ObservableEmitter) this.target).onError(exc);
    }
}
