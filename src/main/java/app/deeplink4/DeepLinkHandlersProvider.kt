package app.deeplink4

import deeplinks.AccountDeepLink
import deeplinks.AllBrandsNewDeepLink
import deeplinks.AllCategoriesNewDeepLink
import deeplinks.AllDesignersDeepLink
import app.deeplink2.AlphabeticalRoute
import deeplinks.BrandCategoryDeepLink
import deeplinks.BrandDeepLink
import deeplinks.BrandFlashSaleNewDeepLink
import deeplinks.BrandIconsNewDeepLink
import deeplinks.BrandNewDeepLink
import deeplinks.BrandProductsDeepLink
import deeplinks.BrandSaleDeepLink
import deeplinks.CartDeepLink
import deeplinks.CategoryDeepLink
import deeplinks.CategoryNewDeepLink
import deeplinks.CategoryProductsDeepLink
import deeplinks.CollectionDeepLink
import deeplinks.CollectionNewDeepLink
import deeplinks.CollectionProductsDeepLink
import app.deeplink2.ConsciousRoute
import deeplinks.DesignerCategoryDeepLink
import deeplinks.DesignerCategoryProductsNewDeepLink
import deeplinks.DesignerDeepLink
import deeplinks.DesignerProductsNewDeepLink
import deeplinks.DesignersDeepLink
import deeplinks.DesignersProductsNewDeepLink
import deeplinks.FavouritesDeepLink
import app.deeplink2.FlashSaleRoute
import deeplinks.HomePageDeepLink
import deeplinks.HomePageNewDeepLink
import deeplinks.InboxDeepLink
import deeplinks.LoginDeepLink
import deeplinks.MyOrdersDeepLink
import deeplinks.NewProductsNewDeepLink
import deeplinks.NotificationsSettingsDeepLink
import app.deeplink2.OptInRoute
import deeplinks.OrderDetailsDeepLink
import app.deeplink2.ProductsRoute
import deeplinks.ReturnsDeepLink
import deeplinks.SaleProductsNewDeepLink
import deeplinks.SearchDeepLink
import deeplinks.WishlistDeepLink
import deeplink.DeepLinksModule
import app.factory.CheckoutLink
import app.factory.ForceLogoutLink
import app.factory.ProductCategoryLink
import app.factory.ProductLink
import app.factory.SalesLink
import app.deeplink.DeepLinkParser

/**
 * Builds the full parser set from one provider per parser; the module argument is accepted but
 * never read.
 */
class DeepLinkHandlersProvider(
    module: DeepLinksModule,
    private val salesLinkProvider: inject.Provider<SalesLink>,
    private val productLinkProvider: inject.Provider<ProductLink>,
    private val productCategoryLinkProvider: inject.Provider<ProductCategoryLink>,
    private val categoryProductsDeepLinkProvider: inject.Provider<CategoryProductsDeepLink>,
    private val wishlistDeepLinkProvider: inject.Provider<WishlistDeepLink>,
    private val collectionProductsDeepLinkProvider: inject.Provider<CollectionProductsDeepLink>,
    private val optInRouteProvider: inject.Provider<OptInRoute>,
    private val homePageDeepLinkProvider: inject.Provider<HomePageDeepLink>,
    private val accountDeepLinkProvider: inject.Provider<AccountDeepLink>,
    private val cartDeepLinkProvider: inject.Provider<CartDeepLink>,
    private val brandDeepLinkProvider: inject.Provider<BrandDeepLink>,
    private val brandProductsDeepLinkProvider: inject.Provider<BrandProductsDeepLink>,
    private val brandSaleDeepLinkProvider: inject.Provider<BrandSaleDeepLink>,
    private val flashSaleRouteProvider: inject.Provider<FlashSaleRoute>,
    private val orderDetailsDeepLinkProvider: inject.Provider<OrderDetailsDeepLink>,
    private val allDesignersDeepLinkProvider: inject.Provider<AllDesignersDeepLink>,
    private val alphabeticalRouteProvider: inject.Provider<AlphabeticalRoute>,
    private val loginDeepLinkProvider: inject.Provider<LoginDeepLink>,
    private val designerDeepLinkProvider: inject.Provider<DesignerDeepLink>,
    private val designersDeepLinkProvider: inject.Provider<DesignersDeepLink>,
    private val consciousRouteProvider: inject.Provider<ConsciousRoute>,
    private val designerCategoryDeepLinkProvider: inject.Provider<DesignerCategoryDeepLink>,
    private val returnsDeepLinkProvider: inject.Provider<ReturnsDeepLink>,
    private val brandCategoryDeepLinkProvider: inject.Provider<BrandCategoryDeepLink>,
    private val searchDeepLinkProvider: inject.Provider<SearchDeepLink>,
    private val productsRouteProvider: inject.Provider<ProductsRoute>,
    private val categoryDeepLinkProvider: inject.Provider<CategoryDeepLink>,
    private val collectionDeepLinkProvider: inject.Provider<CollectionDeepLink>,
    private val inboxDeepLinkProvider: inject.Provider<InboxDeepLink>,
    private val myOrdersDeepLinkProvider: inject.Provider<MyOrdersDeepLink>,
    private val favouritesDeepLinkProvider: inject.Provider<FavouritesDeepLink>,
    private val notificationsSettingsDeepLinkProvider: inject.Provider<NotificationsSettingsDeepLink>,
    private val homePageNewDeepLinkProvider: inject.Provider<HomePageNewDeepLink>,
    private val brandNewDeepLinkProvider: inject.Provider<BrandNewDeepLink>,
    private val brandIconsNewDeepLinkProvider: inject.Provider<BrandIconsNewDeepLink>,
    private val categoryNewDeepLinkProvider: inject.Provider<CategoryNewDeepLink>,
    private val collectionNewDeepLinkProvider: inject.Provider<CollectionNewDeepLink>,
    private val designersProductsNewDeepLinkProvider: inject.Provider<DesignersProductsNewDeepLink>,
    private val designerProductsNewDeepLinkProvider: inject.Provider<DesignerProductsNewDeepLink>,
    private val saleProductsNewDeepLinkProvider: inject.Provider<SaleProductsNewDeepLink>,
    private val newProductsNewDeepLinkProvider: inject.Provider<NewProductsNewDeepLink>,
    private val allCategoriesNewDeepLinkProvider: inject.Provider<AllCategoriesNewDeepLink>,
    private val designerCategoryProductsNewDeepLinkProvider: inject.Provider<DesignerCategoryProductsNewDeepLink>,
    private val allBrandsNewDeepLinkProvider: inject.Provider<AllBrandsNewDeepLink>,
    private val brandFlashSaleNewDeepLinkProvider: inject.Provider<BrandFlashSaleNewDeepLink>,
    private val forceLogoutLinkProvider: inject.Provider<ForceLogoutLink>,
    private val checkoutLinkProvider: inject.Provider<CheckoutLink>
) : inject.Provider<Set<@JvmSuppressWildcards DeepLinkParser>> {

    // Each call asks every provider again, so whether parsers are shared or fresh depends on the
    // providers.
    override fun get(): Set<DeepLinkParser> {
        // This is a set, so a parser returned by two providers, or two equal parsers, collapses to
        // one entry. Iteration keeps this listing order, which decides which parser answers first
        // when DeepLinkRouter.canHandle uses any, so several overlapping link shapes depend on
        // where they sit here.
        return setOf<DeepLinkParser>(
            salesLinkProvider.get(),
            productLinkProvider.get(),
            productCategoryLinkProvider.get(),
            categoryProductsDeepLinkProvider.get(),
            wishlistDeepLinkProvider.get(),
            collectionProductsDeepLinkProvider.get(),
            collectionNewDeepLinkProvider.get(),
            forceLogoutLinkProvider.get(),
            checkoutLinkProvider.get(),
            optInRouteProvider.get(),
            homePageDeepLinkProvider.get(),
            homePageNewDeepLinkProvider.get(),
            allBrandsNewDeepLinkProvider.get(),
            accountDeepLinkProvider.get(),
            cartDeepLinkProvider.get(),
            brandDeepLinkProvider.get(),
            brandNewDeepLinkProvider.get(),
            brandProductsDeepLinkProvider.get(),
            brandSaleDeepLinkProvider.get(),
            flashSaleRouteProvider.get(),
            brandFlashSaleNewDeepLinkProvider.get(),
            orderDetailsDeepLinkProvider.get(),
            allDesignersDeepLinkProvider.get(),
            allCategoriesNewDeepLinkProvider.get(),
            alphabeticalRouteProvider.get(),
            loginDeepLinkProvider.get(),
            newProductsNewDeepLinkProvider.get(),
            designerDeepLinkProvider.get(),
            designerProductsNewDeepLinkProvider.get(),
            designersDeepLinkProvider.get(),
            designersProductsNewDeepLinkProvider.get(),
            designerCategoryDeepLinkProvider.get(),
            designerCategoryProductsNewDeepLinkProvider.get(),
            consciousRouteProvider.get(),
            returnsDeepLinkProvider.get(),
            saleProductsNewDeepLinkProvider.get(),
            brandCategoryDeepLinkProvider.get(),
            brandIconsNewDeepLinkProvider.get(),
            searchDeepLinkProvider.get(),
            productsRouteProvider.get(),
            categoryDeepLinkProvider.get(),
            collectionDeepLinkProvider.get(),
            inboxDeepLinkProvider.get(),
            myOrdersDeepLinkProvider.get(),
            favouritesDeepLinkProvider.get(),
            notificationsSettingsDeepLinkProvider.get(),
            categoryNewDeepLinkProvider.get()
        )
    }
}
