/*
 * One Function0 whose invoke branches on kind to serve six unrelated callers, each with its own
 * target. The branches build an adapter for the popular categories screen, menu and favourites
 * components from a fragment's analytics, a cart DAO over the database, and the ordered size chart
 * keys for a product, or run a cart-opening action on the home page. Every branch casts target to
 * the type it expects, so kind and target must be paired correctly at construction.
 */
package app.home;

import analytics2.CartType;

import app.adapters.AdapterDelegate;
import app.adapters.DefaultDelegationAdapter;
import app.adapters.DelegationManager;
import app.catalog.sizes.ProductSizesViewModel;
import app.catalog.sizes.SizeOrderComparator;
import app.dao.CartDaoImpl;
import app.favourites.FavouritesComponent;
import app.home2.ProductVariantData;
import app.home2.SizeValue;
import app.menu.di.MenuComponent2;
import app.remoteconfig.ShopConfig;
import app.ui.callbacks2.TaggedFunction;
import app.ui.catalog.CategoryAdapter;

import collection.DelegateMap;

import collectionutils.CollectionUtils;
import collectionutils.ListUtils;

import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.core.model.data.DrateroDatabase_Impl;
import com.dratero.shop.core.model.remote.SchemaOption;
import com.dratero.shop.home.presentation.HomePageFragment;
import com.dratero.shop.home.presentation.HomePagePresenter;
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment;
import com.dratero.shop.menu.presentation.language.MenuLanguageFragment;

import favourites.tab.FavouriteTabFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

// Shared lambda body; kind selects which owner the value is created for.
public final class ProviderLambda implements Function0 {

    /**
     * Values 0 to 4 pick a specific branch. Any other value runs the home page branch.
     */
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                AllPopularCategoriesFragment allPopularCategoriesFragment = (AllPopularCategoriesFragment) target;
                AllPopularCategoriesFragment.Companion companion = AllPopularCategoriesFragment.Companion;
                // This click callback for the category cells is bound to the fragment and tagged
                // 3.
                TaggedFunction taggedFunction = new TaggedFunction(allPopularCategoriesFragment, 3);
                AdapterDelegate[] adapterDelegateArr = {new CategoryAdapter(com.dratero.shop.R.color.sand, taggedFunction)};
                // The manager gets a fresh DelegateMap before the single CategoryAdapter is added,
                // so the returned adapter handles exactly one delegate.
                DelegationManager delegationManager = new DelegationManager(0);
                delegationManager.delegates = new DelegateMap();
                delegationManager.addDelegate(adapterDelegateArr[0]);
                return new DefaultDelegationAdapter(delegationManager);
            case 1:
                MenuLanguageFragment menuLanguageFragment = (MenuLanguageFragment) target;
                KProperty<Object>[] kPropertyArr = MenuLanguageFragment.delegateProperties;
                // The menu component is built from the fragment's analytics instance.
                return MenuComponent2.ComponentHolder.create(menuLanguageFragment.getAnalytics());
            case 2:
                DrateroDatabase_Impl drateroDatabase_Impl = (DrateroDatabase_Impl) target;
                return new CartDaoImpl(drateroDatabase_Impl);
            case 3:
                // Size chart columns present in any variant, ordered by the columns of the current language.
                ProductSizesViewModel productSizesViewModel = (ProductSizesViewModel) target;
                List columns = ShopConfig.SizeChartColumns.columnsFor(productSizesViewModel.languageManager.getLanguage());
                Iterable<ProductVariantData> variants = (Iterable) productSizesViewModel.screenArgs.variants;
                ArrayList keySets = new ArrayList<>();
                for (ProductVariantData variant : variants) {
                    Map<SchemaOption, SizeValue> map = variant.mappedSizes;
                    Set<SchemaOption> keySet;
                    // A variant whose mappedSizes is null contributes no key set and is skipped
                    // instead of failing.
                    if (map != null) {
                        keySet = map.keySet();
                    } else {
                        keySet = null;
                    }
                    if (keySet != null) {
                        keySets.add(keySet);
                    }
                }
                // Example: variants with keys {A,B}, none, and {B,C} flatten to [A,B,B,C], become
                // [A,B,C] after distinct, and are then ordered by SizeOrderComparator over the
                // current language's columns.
                return ListUtils.sortedWith((Iterable) ListUtils.distinct(CollectionUtils.flatten(keySets)), new SizeOrderComparator<>(columns));
            case 4:
                FavouriteTabFragment favouriteTabFragment = (FavouriteTabFragment) target;
                KProperty<Object>[] kPropertyArr2 = FavouriteTabFragment.delegateProperties;
                // The favourites component is built from the tab fragment's analytics instance.
                return FavouritesComponent.FavouritesComponentHolder.create(favouriteTabFragment.getAnalytics());
            default:
                HomePageFragment homePageFragment = (HomePageFragment) target;
                KProperty<Object>[] kPropertyArr3 = HomePageFragment.delegateProperties;
                HomePagePresenter presenter = homePageFragment.getPresenter();
                // Opens the cart from the home screen, then pushes false to progressRelay. The
                // branch returns Unit because Function0 must yield a value.
                presenter.navigator.open(CartType.Cart, AnalyticsScreen.Home);
                presenter.progressRelay.accept(false);
                return Unit.INSTANCE;
        }
    }

    public ProviderLambda(Object obj, int i) {
        kind = i;
        target = obj;
    }
}
