package app.di.providers;

import app.ui.catalog.ItemListAdapter;

import com.dratero.shop.account.presentation.MyOrdersFragment;
import com.dratero.shop.account.presentation.MyOrdersPresenter;
import com.dratero.shop.search.presentation.categories.SearchFragment;

import app.remoteconfig.ShopConfig;

import ui.gallery.GalleryView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import search.SearchFragmentCallback;

import share.ShareSource;

/**
 * Behaviour depends on $r8$classId. For 1 the owner must be a SearchFragment, and for any other
 * value other than 0 it must be a MyOrdersFragment, or the cast fails.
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
            case 0:
                // Case 0 has a side effect: it enables the bottom navigation on the owner before
                // returning the item.
                baseFragment.showBottomNavigation = true;
                return new NewProductsItem();
            case 1:
                SearchFragment searchFragment = (SearchFragment) baseFragment;
                SearchFragment.Companion companion = SearchFragment.Companion;
                return new ItemListAdapter<>(new SearchFragmentCallback(searchFragment, 0));
            default:
                MyOrdersPresenter presenter = ((MyOrdersFragment) baseFragment).getPresenter();
                GalleryView viewState = presenter.getViewState();
                ShareSource shareSource = presenter.shareSource;
                String baseHost = ShopConfig.baseHost;
                // Shares the returns page URL for the current language, with
                // "/returns?app=android" added to the base URL.
                viewState.shareImage(shareSource, presenter.prepareUrl(ShopConfig.buildBaseUrl(presenter.languageSource.getLanguage()) + "/returns?app=android"));
                return Unit.INSTANCE;
        }
    }
}
