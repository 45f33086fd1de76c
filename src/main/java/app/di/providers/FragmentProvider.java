package app.di.providers;

import app.presentation.handlers.DelegatesLambda;
import app.ui.catalog.ItemListAdapter;

import com.dratero.shop.account.presentation.MyOrdersFragment;
import com.dratero.shop.account.presentation.MyOrdersPresenter;
import com.dratero.shop.search.presentation.categories.SearchFragment;

import app.remoteconfig.ShopConfig;

import ui.gallery.GalleryView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Behaviour depends on $r8$classId. For 1 the owner must be a SearchFragment, and for any other
 * value it must be a MyOrdersFragment, or the cast fails.
 */
public final class FragmentProvider implements Function0 {
    public final int $r8$classId;
    public final BaseFragment owner;

    public FragmentProvider(BaseFragment baseFragment, int i) {
        this.$r8$classId = i;
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        BaseFragment baseFragment = this.owner;
        switch (this.$r8$classId) {
            case 1:
                SearchFragment searchFragment = (SearchFragment) baseFragment;
                SearchFragment.Companion companion = SearchFragment.Companion;
                return new ItemListAdapter<>((kotlin.jvm.functions.Function1) new DelegatesLambda(searchFragment, 0));
            default:
                MyOrdersPresenter presenter = ((MyOrdersFragment) baseFragment).getPresenter();
                GalleryView viewState = presenter.getViewState();
                String baseHost = ShopConfig.INSTANCE.getBaseHost();
                // Opens the returns page for the current language, "/returns?app=android" on the
                // base URL, through the login link that the presenter prefetched in its tab session.
                viewState.shareImage(presenter.getSession(), presenter.buildLoginUri(ShopConfig.INSTANCE.buildBaseUrl(presenter.getLanguageManager().getLanguage()) + "/returns?app=android"));
                return Unit.INSTANCE;
        }
    }
}
