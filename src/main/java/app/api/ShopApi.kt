/*
 * Declares the shop's GraphQL calls as RxJava types. A Single carries one result or an error, and
 * a Completable carries only success or failure. Each request object is a query or mutation class
 * from app.graphql. The interface names no implementation, so how responses are mapped to these
 * result types and how errors are converted is left to the class that implements it.
 */
package app.api

import app.brand.AuthResult
import app.brand.PromotionResult
import app.brand.ProductResult
import app.brand.SummaryBrandResult
import app.brand.WishlistItemBasic
import app.graphql.AddDiscountCodeToCartMutation
import app.graphql.AddWishlistItemMutation
import app.graphql.AlertBannersQuery
import app.graphql.BrandSizeGuideBySlugQuery as BrandSizeGuideQuery
import app.graphql.CartCarouselsQuery
import app.graphql.ConsciousHomepageQuery
import app.graphql.DefaultSearchCarouselsQuery
import app.graphql.DeleteWishlistItemMutation
import app.graphql.DesignerHomepageQuery
import app.graphql.ExchangeTokenMutation
import app.graphql.FacebookUserLoginMutation
import app.graphql.FilterProductLabelsQuery
import app.graphql.GoogleUserLoginMutation
import app.graphql.HomepageQuery
import app.graphql.MiscellaneousQuery
import app.graphql.NavigationItemsQuery
import app.graphql.PdpCarouselsQuery
import app.graphql.PopularBrandsQuery
import app.graphql.PopularCategoriesQuery
import app.graphql.ProductBySlugQuery
import app.graphql.ProductFiltersOptionOrderQuery
import app.graphql.PromotionBySlugQuery
import app.graphql.RefreshTokenMutation
import app.graphql.RemoveDiscountCodeFromCartMutation
import app.graphql.SearchConfigurationsQuery
import app.graphql.ShippingMethodDetailsQuery
import app.graphql.SizeFitsSmallDataQuery
import app.graphql.StoreConfigurationQuery
import app.graphql.StorefrontCollectionQuery
import app.graphql.UpdateAccountMutation
import app.graphql.UpdateUserAppNotificationPreferencesMutation
import app.graphql.UpdateUserEmailMutation
import app.graphql.UpdateUserMutation
import app.graphql.UpdateUserProfileShippingAddressMutation
import app.graphql.UserLoginMutation
import app.graphql.UserPasswordRecoveryMutation
import app.graphql.UserPreferencesQuery
import app.graphql.UserRegisterMutation
import app.graphql.ValidateEmailQuery
import app.graphql.WelcomePromoDataQuery
import app.graphql.WishlistAllQuery
import app.graphql.WishlistBrandsQuery
import app.graphql.WishlistProductsQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.apollographql.apollo.api.Response

/**
 * Apart from fetchBrandSizeGuide, every call takes its generated query or mutation object. Most
 * calls return mapped results, but the homepage calls return the raw Response.
 */
interface ShopApi {

    /**
     * Yields the nested Miscellaneous object rather than the whole query data.
     */
    fun fetchMiscellaneous(request: MiscellaneousQuery): Single<MiscellaneousQuery.Miscellaneous>

    /**
     * Besides the query it takes a refresh flag, which no other call in this interface has.
     */
    fun fetchHomepage(request: HomepageQuery, refresh: Boolean): Single<Response<HomepageQuery.Data>>

    /**
     * The answer is reduced to a single Boolean.
     */
    fun validateEmail(request: ValidateEmailQuery): Single<Boolean>

    /**
     * Mapped into the app-level ProductResult instead of the query's own data class.
     */
    fun fetchProductBySlug(request: ProductBySlugQuery): Single<ProductResult>

    fun fetchAlertBanners(request: AlertBannersQuery): Single<List<AlertBannersQuery.DynamicAlertBanner>>

    fun removeDiscountCodeFromCart(request: RemoveDiscountCodeFromCartMutation): Single<RemoveDiscountCodeFromCartMutation.RemoveDiscountCodeFromCart>

    fun fetchFilterProductLabels(request: FilterProductLabelsQuery): Single<List<FilterProductLabelsQuery.Item>>

    fun fetchPromotionBySlug(request: PromotionBySlugQuery): Single<PromotionResult>

    /**
     * The Google, Facebook and password logins all yield AuthResult, so callers can treat the
     * three routes alike.
     */
    fun loginWithGoogle(request: GoogleUserLoginMutation): Single<AuthResult>

    fun fetchPopularCategories(request: PopularCategoriesQuery): Single<List<PopularCategoriesQuery.PopularCategory>>

    fun updateUserEmail(request: UpdateUserEmailMutation): Single<UpdateUserEmailMutation.UpdatedUserEmail>

    fun loginWithFacebook(request: FacebookUserLoginMutation): Single<AuthResult>

    fun fetchCartCarousels(request: CartCarouselsQuery): Single<List<CartCarouselsQuery.Carousel>>

    /**
     * The store configuration is reduced to a single Int.
     */
    fun fetchStoreConfiguration(request: StoreConfigurationQuery): Single<Int>

    /**
     * A Completable, so a caller learns only whether the recovery request succeeded.
     */
    fun recoverPassword(request: UserPasswordRecoveryMutation): Completable

    /**
     * refreshToken and exchangeToken each yield one String instead of a data object.
     */
    fun refreshToken(request: RefreshTokenMutation): Single<String>

    fun exchangeToken(request: ExchangeTokenMutation): Single<String>

    /**
     * Like the other homepage calls, it hands back the raw Response, so the caller sees both its
     * data and its errors.
     */
    fun fetchDesignerHomepage(request: DesignerHomepageQuery): Single<Response<DesignerHomepageQuery.Data>>

    fun registerUser(request: UserRegisterMutation): Single<UserRegisterMutation.UserRegister>

    /**
     * updateAccount, updateUser and updateAppNotificationPreferences are Completables and return
     * no data.
     */
    fun updateAccount(request: UpdateAccountMutation): Completable

    fun fetchWelcomePromoData(request: WelcomePromoDataQuery): Single<WelcomePromoDataQuery.WelcomePopup>

    fun fetchWishlistProducts(request: WishlistProductsQuery): Single<WishlistProductsQuery.WishlistProducts>

    fun fetchStorefrontCollection(request: StorefrontCollectionQuery): Single<StorefrontCollectionQuery.StorefrontCollection>

    fun fetchWishlistBrands(request: WishlistBrandsQuery): Single<WishlistBrandsQuery.WishlistBrands>

    fun updateUser(request: UpdateUserMutation): Completable

    fun fetchProductFiltersOptionOrder(request: ProductFiltersOptionOrderQuery): Single<List<ProductFiltersOptionOrderQuery.Category>>

    /**
     * Unlike the other user updates, this mutation yields a String.
     */
    fun updateShippingAddress(request: UpdateUserProfileShippingAddressMutation): Single<String>

    fun fetchUserPreferences(request: UserPreferencesQuery): Single<UserPreferencesQuery.UserPreferencesData>

    fun fetchShippingMethodDetails(request: ShippingMethodDetailsQuery): Single<ShippingMethodDetailsQuery.ShippingMethodDetails>

    fun fetchNavigationItems(request: NavigationItemsQuery): Single<NavigationItemsQuery.NavigationItems>

    fun fetchDefaultSearchCarousels(request: DefaultSearchCarouselsQuery): Single<DefaultSearchCarouselsQuery.DefaultSearchCarousels>

    /**
     * Also returns the raw Response rather than a mapped object.
     */
    fun fetchConsciousHomepage(request: ConsciousHomepageQuery): Single<Response<ConsciousHomepageQuery.Data>>

    /**
     * Yields WishlistAllResult, whose product and brand parts may each be null.
     */
    fun fetchWishlistAll(request: WishlistAllQuery): Single<WishlistAllResult>

    fun fetchSearchConfigurations(request: SearchConfigurationsQuery): Single<SearchConfigurationsQuery.SearchConfigurations>

    fun login(request: UserLoginMutation): Single<AuthResult>

    /**
     * The only call that takes a plain brand id String instead of a request object.
     */
    fun fetchBrandSizeGuide(brandId: String): Single<List<BrandSizeGuideQuery.BrandSizeGuideBySlug>>

    /**
     * Mapped to SummaryBrandResult items instead of the query's own list type.
     */
    fun fetchPopularBrands(request: PopularBrandsQuery): Single<List<SummaryBrandResult>>

    fun fetchSizeFitsSmallData(request: SizeFitsSmallDataQuery): Single<SizeFitsSmallDataQuery.Pdp>

    /**
     * Adding and deleting both yield WishlistItemBasic, so callers can handle either result with
     * the same code.
     */
    fun deleteWishlistItem(request: DeleteWishlistItemMutation): Single<WishlistItemBasic>

    fun addWishlistItem(request: AddWishlistItemMutation): Single<WishlistItemBasic>

    fun updateAppNotificationPreferences(request: UpdateUserAppNotificationPreferencesMutation): Completable

    /**
     * Returns the mutation's own result object rather than a mapped type.
     */
    fun addDiscountCodeToCart(request: AddDiscountCodeToCartMutation): Single<AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult>

    fun fetchPdpCarousels(request: PdpCarouselsQuery): Single<List<PdpCarouselsQuery.Carousel>>
}
