/*
 * Collects every deep-link parser the app registers into one ordered set that dependency injection
 * hands out as Set<DeepLinkParser>. Each constructor argument is an untyped provider, so the real
 * type of each handler is only checked when get() runs. get() calls every provider once, casts the
 * results, and keeps them in the order they are listed. That order is the iteration order that
 * code consuming the set sees, so where a handler sits in the list is part of its behaviour.
 */
package app.deeplink4

import app.deeplink2.BrandsRoute as AccountDeepLink
import app.deeplink2.AllBrandsRoute as AllBrandsNewDeepLink
import app.deeplink2.CategoriesRoute as AllCategoriesNewDeepLink
import app.deeplink2.CategoryListRoute as AllDesignersDeepLink
import app.deeplink2.AlphabeticalRoute
import app.deeplink2.IconsRoute as BrandCategoryDeepLink
import app.deeplink2.SaleRoute as BrandDeepLink
import app.deeplink2.FlashSaleCategoryRoute as BrandFlashSaleNewDeepLink
import app.deeplink2.BrandIconRoute as BrandIconsNewDeepLink
import app.deeplink2.BrandRoute as BrandNewDeepLink
import app.deeplink2.OutletRoute as BrandProductsDeepLink
import app.deeplink2.SaleLandingRoute as BrandSaleDeepLink
import app.deeplink2.AtoZLink as CartDeepLink
import app.deeplink2.CartRoute as CategoryDeepLink
import app.deeplink2.ProductSlugRoute as CategoryNewDeepLink
import app.deeplink2.ProductCategoryRoute as CategoryProductsDeepLink
import app.deeplink2.CheckoutRoute as CollectionDeepLink
import app.deeplink2.GenderCollectionRoute as CollectionNewDeepLink
import app.deeplink2.CollectionRoute as CollectionProductsDeepLink
import app.deeplink2.ConsciousRoute
import app.deeplink2.ProductsDesignerRoute as DesignerCategoryDeepLink
import app.deeplink2.GenderDesignerRoute as DesignerCategoryProductsNewDeepLink
import app.deeplink2.DesignerProductsRoute as DesignerDeepLink
import app.deeplink2.DesignersRoute as DesignerProductsNewDeepLink
import app.deeplink2.DesignersListRoute as DesignersDeepLink
import app.deeplink2.DesignersLink as DesignersProductsNewDeepLink
import app.deeplink2.FavouritesRoute as FavouritesDeepLink
import app.deeplink2.FlashSaleRoute
import app.deeplink2.HomeRoute as HomePageDeepLink
import app.deeplink2.GenderHomeRoute as HomePageNewDeepLink
import app.deeplink2.InboxRoute as InboxDeepLink
import app.deeplink2.NewProductsRoute as LoginDeepLink
import app.deeplink2.MyOrdersRoute as MyOrdersDeepLink
import app.deeplink2.NewItemsRoute as NewProductsNewDeepLink
import app.deeplink2.SubscribeSettingsRoute as NotificationsSettingsDeepLink
import app.deeplink2.OptInRoute
import app.deeplink2.ProductDetailRoute as OrderDetailsDeepLink
import app.deeplink2.ProductsRoute
import app.deeplink2.SaleProductsRoute as ReturnsDeepLink
import app.deeplink2.SaleRoute2 as SaleProductsNewDeepLink
import app.deeplink2.SearchLink as SearchDeepLink
import app.deeplink2.ProductSubCategoryRoute as WishlistDeepLink
import deeplink.DeepLinksModule
import app.factory.CheckoutLink
import app.factory.ForceLogoutLink
import app.factory.ProductCategoryLink
import app.factory.ProductLink
import app.factory.SalesLink
import app.deeplink.DeepLinkParser

internal class DeepLinkHandlersProvider(
    module: DeepLinksModule,
    private val salesLinkProvider: inject.Provider<*>,
    private val productLinkProvider: inject.Provider<*>,
    private val productCategoryLinkProvider: inject.Provider<*>,
    private val categoryProductsDeepLinkProvider: inject.Provider<*>,
    private val wishlistDeepLinkProvider: inject.Provider<*>,
    private val collectionProductsDeepLinkProvider: inject.Provider<*>,
    private val optInRouteProvider: inject.Provider<*>,
    private val homePageDeepLinkProvider: inject.Provider<*>,
    private val accountDeepLinkProvider: inject.Provider<*>,
    private val cartDeepLinkProvider: inject.Provider<*>,
    private val brandDeepLinkProvider: inject.Provider<*>,
    private val brandProductsDeepLinkProvider: inject.Provider<*>,
    private val brandSaleDeepLinkProvider: inject.Provider<*>,
    private val flashSaleRouteProvider: inject.Provider<*>,
    private val orderDetailsDeepLinkProvider: inject.Provider<*>,
    private val allDesignersDeepLinkProvider: inject.Provider<*>,
    private val alphabeticalRouteProvider: inject.Provider<*>,
    private val loginDeepLinkProvider: inject.Provider<*>,
    private val designerDeepLinkProvider: inject.Provider<*>,
    private val designersDeepLinkProvider: inject.Provider<*>,
    private val consciousRouteProvider: inject.Provider<*>,
    private val designerCategoryDeepLinkProvider: inject.Provider<*>,
    private val returnsDeepLinkProvider: inject.Provider<*>,
    private val brandCategoryDeepLinkProvider: inject.Provider<*>,
    private val searchDeepLinkProvider: inject.Provider<*>,
    private val productsRouteProvider: inject.Provider<*>,
    private val categoryDeepLinkProvider: inject.Provider<*>,
    private val collectionDeepLinkProvider: inject.Provider<*>,
    private val inboxDeepLinkProvider: inject.Provider<*>,
    private val myOrdersDeepLinkProvider: inject.Provider<*>,
    private val favouritesDeepLinkProvider: inject.Provider<*>,
    private val notificationsSettingsDeepLinkProvider: inject.Provider<*>,
    private val homePageNewDeepLinkProvider: inject.Provider<*>,
    private val brandNewDeepLinkProvider: inject.Provider<*>,
    private val brandIconsNewDeepLinkProvider: inject.Provider<*>,
    private val categoryNewDeepLinkProvider: inject.Provider<*>,
    private val collectionNewDeepLinkProvider: inject.Provider<*>,
    private val designersProductsNewDeepLinkProvider: inject.Provider<*>,
    private val designerProductsNewDeepLinkProvider: inject.Provider<*>,
    private val saleProductsNewDeepLinkProvider: inject.Provider<*>,
    private val newProductsNewDeepLinkProvider: inject.Provider<*>,
    private val allCategoriesNewDeepLinkProvider: inject.Provider<*>,
    private val designerCategoryProductsNewDeepLinkProvider: inject.Provider<*>,
    private val allBrandsNewDeepLinkProvider: inject.Provider<*>,
    private val brandFlashSaleNewDeepLinkProvider: inject.Provider<*>,
    private val forceLogoutLinkProvider: inject.Provider<*>,
    private val checkoutLinkProvider: inject.Provider<*>
) : inject.Provider<Set<@JvmSuppressWildcards DeepLinkParser>> {

    // Builds a new set on every call, asking each provider again, so whether handlers are shared
    // between calls depends on the providers. Each of the 47 providers is called exactly once, in
    // the listed order.
    override fun get(): Set<DeepLinkParser> {
        // A few entries are cast to their concrete type first (ProductLink,
        // BrandFlashSaleNewDeepLink, AllCategoriesNewDeepLink, ConsciousRoute). A provider bound
        // to a different type then throws ClassCastException at that entry. Every element is
        // finally cast to DeepLinkParser, which throws the same way for anything else.
        // LinkedHashSet keeps this insertion order and drops any element equal to one already
        // added, so if two providers return the same instance it appears once, at its first
        // position.
        return listOf(
            salesLinkProvider.get(),
            productLinkProvider.get() as ProductLink,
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
            brandFlashSaleNewDeepLinkProvider.get() as BrandFlashSaleNewDeepLink,
            orderDetailsDeepLinkProvider.get(),
            allDesignersDeepLinkProvider.get(),
            allCategoriesNewDeepLinkProvider.get() as AllCategoriesNewDeepLink,
            alphabeticalRouteProvider.get(),
            loginDeepLinkProvider.get(),
            newProductsNewDeepLinkProvider.get(),
            designerDeepLinkProvider.get(),
            designerProductsNewDeepLinkProvider.get(),
            designersDeepLinkProvider.get(),
            designersProductsNewDeepLinkProvider.get(),
            designerCategoryDeepLinkProvider.get(),
            designerCategoryProductsNewDeepLinkProvider.get(),
            consciousRouteProvider.get() as ConsciousRoute,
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
        ).map { it as DeepLinkParser }.toCollection(LinkedHashSet())
    }
}
