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
    private val salesLinkProvider: nl.c_2<SalesLink>,
    private val productLinkProvider: nl.c_2<ProductLink>,
    private val productCategoryLinkProvider: nl.c_2<ProductCategoryLink>,
    private val categoryProductsDeepLinkProvider: nl.c_2<CategoryProductsDeepLink>,
    private val wishlistDeepLinkProvider: nl.c_2<WishlistDeepLink>,
    private val collectionProductsDeepLinkProvider: nl.c_2<CollectionProductsDeepLink>,
    private val optInRouteProvider: nl.c_2<OptInRoute>,
    private val homePageDeepLinkProvider: nl.c_2<HomePageDeepLink>,
    private val accountDeepLinkProvider: nl.c_2<AccountDeepLink>,
    private val cartDeepLinkProvider: nl.c_2<CartDeepLink>,
    private val brandDeepLinkProvider: nl.c_2<BrandDeepLink>,
    private val brandProductsDeepLinkProvider: nl.c_2<BrandProductsDeepLink>,
    private val brandSaleDeepLinkProvider: nl.c_2<BrandSaleDeepLink>,
    private val flashSaleRouteProvider: nl.c_2<FlashSaleRoute>,
    private val orderDetailsDeepLinkProvider: nl.c_2<OrderDetailsDeepLink>,
    private val allDesignersDeepLinkProvider: nl.c_2<AllDesignersDeepLink>,
    private val alphabeticalRouteProvider: nl.c_2<AlphabeticalRoute>,
    private val loginDeepLinkProvider: nl.c_2<LoginDeepLink>,
    private val designerDeepLinkProvider: nl.c_2<DesignerDeepLink>,
    private val designersDeepLinkProvider: nl.c_2<DesignersDeepLink>,
    private val consciousRouteProvider: nl.c_2<ConsciousRoute>,
    private val designerCategoryDeepLinkProvider: nl.c_2<DesignerCategoryDeepLink>,
    private val returnsDeepLinkProvider: nl.c_2<ReturnsDeepLink>,
    private val brandCategoryDeepLinkProvider: nl.c_2<BrandCategoryDeepLink>,
    private val searchDeepLinkProvider: nl.c_2<SearchDeepLink>,
    private val productsRouteProvider: nl.c_2<ProductsRoute>,
    private val categoryDeepLinkProvider: nl.c_2<CategoryDeepLink>,
    private val collectionDeepLinkProvider: nl.c_2<CollectionDeepLink>,
    private val inboxDeepLinkProvider: nl.c_2<InboxDeepLink>,
    private val myOrdersDeepLinkProvider: nl.c_2<MyOrdersDeepLink>,
    private val favouritesDeepLinkProvider: nl.c_2<FavouritesDeepLink>,
    private val notificationsSettingsDeepLinkProvider: nl.c_2<NotificationsSettingsDeepLink>,
    private val homePageNewDeepLinkProvider: nl.c_2<HomePageNewDeepLink>,
    private val brandNewDeepLinkProvider: nl.c_2<BrandNewDeepLink>,
    private val brandIconsNewDeepLinkProvider: nl.c_2<BrandIconsNewDeepLink>,
    private val categoryNewDeepLinkProvider: nl.c_2<CategoryNewDeepLink>,
    private val collectionNewDeepLinkProvider: nl.c_2<CollectionNewDeepLink>,
    private val designersProductsNewDeepLinkProvider: nl.c_2<DesignersProductsNewDeepLink>,
    private val designerProductsNewDeepLinkProvider: nl.c_2<DesignerProductsNewDeepLink>,
    private val saleProductsNewDeepLinkProvider: nl.c_2<SaleProductsNewDeepLink>,
    private val newProductsNewDeepLinkProvider: nl.c_2<NewProductsNewDeepLink>,
    private val allCategoriesNewDeepLinkProvider: nl.c_2<AllCategoriesNewDeepLink>,
    private val designerCategoryProductsNewDeepLinkProvider: nl.c_2<DesignerCategoryProductsNewDeepLink>,
    private val allBrandsNewDeepLinkProvider: nl.c_2<AllBrandsNewDeepLink>,
    private val brandFlashSaleNewDeepLinkProvider: nl.c_2<BrandFlashSaleNewDeepLink>,
    private val forceLogoutLinkProvider: nl.c_2<ForceLogoutLink>,
    private val checkoutLinkProvider: nl.c_2<CheckoutLink>
) : nl.c_2<Set<@JvmSuppressWildcards DeepLinkParser>> {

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
