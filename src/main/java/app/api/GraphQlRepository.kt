/*
 * Runs each GraphQL query or mutation through an ApolloClient and returns the result as an RxJava
 * Single or Completable with a log step attached. Every operation builds an Apollo call, sometimes
 * rebuilt with an HTTP cache policy, and wraps it with Rx3Apollo.from. The call then passes
 * through handleResponse, either directly or via toSingle, before any mapper runs. handleResponse
 * fails the stream when the response has errors or lacks data, so each private mapper object only
 * unpacks a nested field and either requires it or falls back to an empty value. The
 * homepage-style operations skip mapping and hand back the Apollo response itself.
 */
package app.api

import app.brand.AuthResult
import app.brand.ProductResult
import app.brand.PromotionResult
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
import app.graphql.StorefrontCollectionQuery
import app.graphql.StoreConfigurationQuery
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo.api.Response as p_2
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.rx3.Rx3Apollo
import util.log
import util.logCompletable
import java.util.concurrent.TimeUnit

/**
 * Holds only the injected ApolloClient, and every operation builds a new call from it, so separate
 * calls share no per-request state.
 */
class GraphQlRepository(
    private val client: ApolloClient
): GraphqlService {

    /**
     * Checks every response before any mapper runs. A non-empty c fails with the
     * ResponseException of its first error (errorThrower). Otherwise a null b fails with
     * NoSuchElementException. c is checked first, so a response with both fails with the former.
     * This means the mappers below only ever see a non-null b.
     */
    private fun <T> handleResponse(source: Single<p_2<T>>): Single<p_2<T>> {
        // Order matters: errorThrower sees the response first, then the inline check. An exception
        // thrown by either turns the success into an error, which the onErrorResumeNext below
        // receives. Failures from the source itself, such as transport errors or a singleOrError
        // violation, reach it the same way.
        return source.doOnSuccess(errorThrower).doOnSuccess(object : Consumer<p_2<T>> {
            override fun accept(response: p_2<T>) {
                // isNullOrEmpty treats a missing list and an empty list alike, so errors = [] with
                // data present passes. A single error fails the call even when data came back too,
                // and that partial data is dropped.
                if (!response.errors.isNullOrEmpty()) {
                    // The message is built by describeErrors, so it covers every reported error
                    // and the request body, not just the first message.
                    throw IllegalStateException(describeErrors(response))
                } else if (response.data == null) {
                    // Reached only when no errors were reported and data is still absent; this is
                    // why the mappers can treat response.data as present.
                    throw NoSuchElementException(describeErrors(response))
                }
            }
        }).onErrorResumeNext(object : Function<Throwable, SingleSource<out p_2<T>>> {
            // Every failure upstream of this point is handed to apolloMapperErrorFunc, and the
            // SingleSource it returns replaces the stream. Exceptions thrown in each operation's
            // later map step happen downstream, so they never pass through here.
            override fun apply(throwable: Throwable): SingleSource<out p_2<T>> {
                // apolloMapperErrorFunc is not typed for this T, so its result is cast to a
                // SingleSource of the caller's response type.
                return apolloMapperErrorFunc.apply(throwable) as SingleSource<out p_2<T>>
            }
        }).compose<p_2<T>> { upstream -> upstream }
    }

    /**
     * singleOrError needs exactly one emitted response. Zero emissions fail with
     * NoSuchElementException and a second one fails with IllegalArgumentException, and both then
     * take handleResponse's error path.
     */
    private fun <T> toSingle(request: Observable<p_2<T>>): Single<p_2<T>> {
        return handleResponse(request.singleOrError())
    }

    /*   --- OPERATIONS --- */

    override fun validateEmail(request: ValidateEmailQuery): Single<Boolean> {
        // No cache policy is set, so the client's default applies; the mapper reads the
        // validateEmail flag straight from data.
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(ValidateEmailMapper)
            .log("Validate Email Request")
    }

    /**
     * Mutations call handleResponse with singleOrError inline rather than through toSingle, which
     * has the same effect.
     */
    override fun loginWithGoogle(request: GoogleUserLoginMutation): Single<AuthResult> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(GoogleLoginMapper)
            .log("Login with Google Request")
    }

    /**
     * Follows the same shape as login and loginWithGoogle; only the data field read by the mapper
     * differs.
     */
    override fun loginWithFacebook(request: FacebookUserLoginMutation): Single<AuthResult> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(LoginWithFacebookMapper)
            .log("Login with Facebook Request")
    }

    /**
     * ignoreElement drops the response, so completion only signals that handleResponse found no
     * errors and non-null data. Subscribers get no payload.
     */
    override fun updateAppNotificationPreferences(request: UpdateUserAppNotificationPreferencesMutation): Completable {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .ignoreElement()
            .logCompletable("Update User Notification Prefs Request")
    }

    /**
     * Completes on the same rule as the other Completable operations: empty errors and non-null
     * data.
     */
    override fun updateAccount(request: UpdateAccountMutation): Completable {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .ignoreElement()
            .logCompletable("Update account Request")
    }

    /**
     * Emits the minimum cart subtotal amount read by StoreConfigurationMapper, or 0 when the
     * setting is absent.
     */
    override fun fetchStoreConfiguration(request: StoreConfigurationQuery): Single<Int> {
        // A cache policy can only be attached by rebuilding the call with toBuilder; a plain
        // client.query uses the client default.
        val builder = client.query(request).toBuilder()
        // NETWORK_ONLY never reads the HTTP cache, so each call goes to the server.
        builder.httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
        val observable = Rx3Apollo.from(builder.build())
        // The request is built from builder.build(), so the NETWORK_ONLY policy set above applies
        // to it.
        return toSingle(observable)
            .map(StoreConfigurationMapper)
            .log("Store Configuration")
    }

    /**
     * The mapper returns addDiscountCodeToCart unchanged. A null field fails in the map step with
     * IllegalArgumentException.
     */
    override fun addDiscountCodeToCart(request: AddDiscountCodeToCartMutation): Single<AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(AddDiscountCodeMapper)
            .log("Add discount code SC Request")
    }

    /**
     * A missing productFiltersOptionOrder or category list yields an empty list rather than an
     * error.
     */
    override fun fetchProductFiltersOptionOrder(request: ProductFiltersOptionOrderQuery): Single<List<ProductFiltersOptionOrderQuery.Category>> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(ProductFiltersMapper)
            .log("Product Filters Option Order Request")
    }

    /**
     * A null defaultSearchCarousels fails the Single from inside the mapper.
     */
    override fun fetchDefaultSearchCarousels(request: DefaultSearchCarouselsQuery): Single<DefaultSearchCarouselsQuery.DefaultSearchCarousels> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(DefaultSearchCarouselsMapper)
            .log("Default Search Carousels Request")
    }

    /**
     * A null removeDiscountCodeFromCart fails in the mapper, after handleResponse has already
     * passed the response.
     */
    override fun removeDiscountCodeFromCart(request: RemoveDiscountCodeFromCartMutation): Single<RemoveDiscountCodeFromCartMutation.RemoveDiscountCodeFromCart> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(RemoveDiscountCodeMapper)
            .log("Remove discount code SC Request")
    }

    override fun fetchPopularCategories(request: PopularCategoriesQuery): Single<List<PopularCategoriesQuery.PopularCategory>> {
        val builder = client.query(request).toBuilder()
        // CACHE_FIRST with a one-hour expiry returns a cached response younger than an hour
        // without a network call. Once the cached response is older, the request goes to the
        // network.
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(PopularCategoriesMapper)
            .log("Popular Categories Request")
    }

    override fun fetchWelcomePromoData(request: WelcomePromoDataQuery): Single<WelcomePromoDataQuery.WelcomePopup> {
        val builder = client.query(request).toBuilder()
        // Uses the same one-hour rule. The mapper reads miscellaneous.welcomePopup as non-null
        // fields, so only a missing data object could fail it.
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(WelcomePopupMapper)
            .log("Welcome Popup Request")
    }

    override fun fetchPopularBrands(request: PopularBrandsQuery): Single<List<SummaryBrandResult>> {
        val builder = client.query(request).toBuilder()
        // Uses the same one-hour rule; PopularBrandsMapper drops entries that are null or lack the
        // summary fragment.
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(PopularBrandsMapper)
            .log("Popular Brands Request")
    }

    /**
     * A null productBySlug, or a null fragment under it, reaches the subscriber as
     * IllegalArgumentException from the mapper.
     */
    override fun fetchProductBySlug(request: ProductBySlugQuery): Single<ProductResult> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(ProductBySlugMapper)
            .log("Product By Slug Request")
    }

    /**
     * A null storefrontCollection fails in the mapper.
     */
    override fun fetchStorefrontCollection(request: StorefrontCollectionQuery): Single<StorefrontCollectionQuery.StorefrontCollection> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(StorefrontCollectionMapper)
            .log("Storefront Collection Request")
    }

    /**
     * UserPrefsMapper returns the whole data object rather than a nested field.
     */
    override fun fetchUserPreferences(request: UserPreferencesQuery): Single<UserPreferencesQuery.UserPreferencesData> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(UserPrefsMapper)
            .log("User Prefs Request")
    }

    /**
     * A missing carousel list becomes an empty list rather than an error.
     */
    override fun fetchPdpCarousels(request: PdpCarouselsQuery): Single<List<PdpCarouselsQuery.Carousel>> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(PdpCarouselsMapper)
            .log("PDP Products Carousels Data Request")
    }

    /**
     * PromotionBySlugMapper walks promotion and fragments as non-null properties.
     */
    override fun fetchPromotionBySlug(request: PromotionBySlugQuery): Single<PromotionResult> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(PromotionBySlugMapper)
            .log("Promotion by slug Request")
    }

    /**
     * There is no mapper here, so the caller receives the Apollo response itself, with non-null
     * data and empty errors guaranteed by handleResponse.
     */
    override fun fetchConsciousHomepage(request: ConsciousHomepageQuery): Single<p_2<ConsciousHomepageQuery.Data>> {
        val builder = client.query(request).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .log("Conscious Pavilion Request")
    }

    /**
     * An absent token at any level maps to an empty string instead of an error, so callers must
     * treat "" as no token.
     */
    override fun refreshToken(request: RefreshTokenMutation): Single<String> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(RefreshTokenMapper)
            .log("Refresh Token Request")
    }

    /**
     * Uses the same one-hour cache-first rule as the other configuration-style queries.
     */
    override fun fetchNavigationItems(request: NavigationItemsQuery): Single<NavigationItemsQuery.NavigationItems> {
        val builder = client.query(request).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(NavigationItemsMapper)
            .log("Navigation Items Request")
    }

    /**
     * A null wishlistBrands fails in FavouriteBrandsMapper.
     */
    override fun fetchWishlistBrands(request: WishlistBrandsQuery): Single<WishlistBrandsQuery.WishlistBrands> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(FavouriteBrandsMapper)
            .log("Favourite Brands Request")
    }

    /**
     * Cached for an hour; the mapper returns data.miscellaneous directly.
     */
    override fun fetchMiscellaneous(request: MiscellaneousQuery): Single<MiscellaneousQuery.Miscellaneous> {
        val builder = client.query(request).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(MiscellaneousMapper)
            .log("Miscellaneous Request")
    }

    override fun fetchShippingMethodDetails(request: ShippingMethodDetailsQuery): Single<ShippingMethodDetailsQuery.ShippingMethodDetails> {
        val builder = client.query(request).toBuilder()
        // The expiry here is one minute, so shipping details are refetched far sooner than the
        // hourly entries.
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.MINUTES))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(TimedConfigurationMapper)
    }

    /**
     * No cache policy is set, and a null searchConfigurations fails in the mapper.
     */
    override fun fetchSearchConfigurations(request: SearchConfigurationsQuery): Single<SearchConfigurationsQuery.SearchConfigurations> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(SearchConfigurationMapper)
            .log("Search Configuration Request")
    }

    override fun fetchHomepage(request: HomepageQuery, refresh: Boolean): Single<p_2<HomepageQuery.Data>> {
        // refresh = true selects NETWORK_FIRST, which asks the server first and falls back to the
        // HTTP cache; otherwise CACHE_FIRST is used. Both keep the one-hour expiry. For example,
        // refresh = false twenty minutes after a fetch returns the cached copy.
        val policy = if(refresh) HttpCachePolicy.NETWORK_FIRST else HttpCachePolicy.CACHE_FIRST
        val builder = client.query(request).toBuilder()
        builder.httpCachePolicy(policy.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .log("Homepage Request")
    }

    /**
     * A null userRegister fails in RegisterMapper.
     */
    override fun registerUser(request: UserRegisterMutation): Single<UserRegisterMutation.UserRegister> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(RegisterMapper)
            .log("Register Request")
    }

    /**
     * Cached for an hour; null banners are removed by AlertBannersMapper.
     */
    override fun fetchAlertBanners(request: AlertBannersQuery): Single<List<AlertBannersQuery.DynamicAlertBanner>> {
        val builder = client.query(request).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(AlertBannersMapper)
            .log("Alert Banners Request")
    }

    /**
     * A null wishlistProducts fails in FavouriteProductsMapper.
     */
    override fun fetchWishlistProducts(request: WishlistProductsQuery): Single<WishlistProductsQuery.WishlistProducts> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(FavouriteProductsMapper)
            .log("Favourite Products Request")
    }

    /**
     * Null items are removed, and a missing list gives an empty result.
     */
    override fun fetchFilterProductLabels(request: FilterProductLabelsQuery): Single<List<FilterProductLabelsQuery.Item>> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(ProductLabelsMapper)
            .log("Product Labels Request")
    }

    override fun fetchSizeFitsSmallData(request: SizeFitsSmallDataQuery): Single<SizeFitsSmallDataQuery.Pdp> {
        val builder = client.query(request).toBuilder()
        // Cached for a full day, the longest expiry used in this class.
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.DAYS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .map(SizeFitsSmallMapper)
            .log("Size Fits Small Request")
    }

    override fun fetchBrandSizeGuide(slug: String): Single<List<BrandSizeGuideQuery.BrandSizeGuideBySlug>> {
        // The query is built here from slug, so callers pass only the string.
        val observable = Rx3Apollo.from(client.query(BrandSizeGuideQuery(slug)))
        return toSingle(observable)
            .map(BrandSizeGuideMapper)
            .log("Brand Size Guide by slug Request")
    }

    /**
     * Like refreshToken, this yields an empty string when the token is absent at any level.
     */
    override fun exchangeToken(request: ExchangeTokenMutation): Single<String> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(ExchangeTokenMapper)
            .log("Exchange Token Request")
    }

    /**
     * Returns the raw response, cached for an hour, the same way as fetchConsciousHomepage.
     */
    override fun fetchDesignerHomepage(request: DesignerHomepageQuery): Single<p_2<DesignerHomepageQuery.Data>> {
        val builder = client.query(request).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(1, TimeUnit.HOURS))
        val observable = Rx3Apollo.from(builder.build())
        return toSingle(observable)
            .log("Designer Homepage Request")

    }

    /**
     * Completes without a payload once handleResponse accepts the response.
     */
    override fun recoverPassword(request: UserPasswordRecoveryMutation): Completable {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .ignoreElement()
            .logCompletable("Reset password Request")
    }

    /**
     * AllFavouritesMapper never throws on missing fields, so either part of the result may be
     * null.
     */
    override fun fetchWishlistAll(request: WishlistAllQuery): Single<WishlistAllResult> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(AllFavouritesMapper)
            .log("All Favourites Request")
    }

    /**
     * A missing carousel list becomes an empty list.
     */
    override fun fetchCartCarousels(request: CartCarouselsQuery): Single<List<CartCarouselsQuery.Carousel>> {
        val observable = Rx3Apollo.from(client.query(request))
        return toSingle(observable)
            .map(CartCarouselsMapper)
            .log("Cart Products Carousels Data Request")
    }

    /**
     * Emits the token from updateUserProfile and fails if it is null.
     */
    override fun updateShippingAddress(request: UpdateUserProfileShippingAddressMutation): Single<String> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(UpdateShippingAddressMapper)
            .log("Update account shipping address Request")
    }

    /**
     * Completes without a payload, under the same rule as updateAccount.
     */
    override fun updateUser(request: UpdateUserMutation): Completable {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .ignoreElement()
            .logCompletable("Update User Request")
    }

    /**
     * UpdateUserEmailMapper reads updateUserEmail as a non-null property of data.
     */
    override fun updateUserEmail(request: UpdateUserEmailMutation): Single<UpdateUserEmailMutation.UpdatedUserEmail> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(UpdateUserEmailMapper)
            .log("Update User Email Request")
    }

    /**
     * Null at any step down to the wishlist fragment fails the Single in the mapper.
     */
    override fun deleteWishlistItem(request: DeleteWishlistItemMutation): Single<WishlistItemBasic> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(DeleteFavouriteItemMapper)
            .log("Delete Favourite Item Request")
    }

    /**
     * A null userLogin or fragment chain fails in LoginMapper rather than yielding an empty
     * result.
     */
    override fun login(request: UserLoginMutation): Single<AuthResult> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(LoginMapper)
            .log("Login Request")
    }

    /**
     * Maps the same fragment type as deleteWishlistItem, so both return WishlistItemBasic.
     */
    override fun addWishlistItem(request: AddWishlistItemMutation): Single<WishlistItemBasic> {
        val observable = Rx3Apollo.from(client.mutate(request))
        return handleResponse(observable.singleOrError())
            .map(AddFavouriteItemMapper)
            .log("Add Favourite Item Request")
    }

    /*   --- MAPPERS --- */

    private object ValidateEmailMapper: Function<p_2<ValidateEmailQuery.Data>, Boolean> {
        override fun apply(response: p_2<ValidateEmailQuery.Data>): Boolean {
            // handleResponse has already ruled out null data, so requireNotNull here only narrows
            // the type for the compiler.
            return requireNotNull(response.data).validateEmail
        }
    }

    private object WelcomePopupMapper: Function<p_2<WelcomePromoDataQuery.Data>, WelcomePromoDataQuery.WelcomePopup> {
        override fun apply(response: p_2<WelcomePromoDataQuery.Data>): WelcomePromoDataQuery.WelcomePopup {
            // miscellaneous and welcomePopup are non-null properties, so the chain needs no safe
            // calls.
            return requireNotNull(response.data).miscellaneous.welcomePopup
        }
    }

    private object StoreConfigurationMapper: Function<p_2<StoreConfigurationQuery.Data>, Int> {
        override fun apply(response: p_2<StoreConfigurationQuery.Data>): Int {
            // Each ?. step falls back, so a missing storeSettings or amount gives 0; for example,
            // storeSettings = null gives 0.
            return response.data?.storeSettings?.min_cart_subtotal_price_cent_amount ?: 0
        }
    }

    private object ProductFiltersMapper: Function<p_2<ProductFiltersOptionOrderQuery.Data>, List<ProductFiltersOptionOrderQuery.Category>> {
        override fun apply(response: p_2<ProductFiltersOptionOrderQuery.Data>): List<ProductFiltersOptionOrderQuery.Category> {
            // orEmpty applies to the whole safe-call chain, so a null at any level gives an empty
            // list.
            return response.data?.productFiltersOptionOrder?.category.orEmpty()
        }
    }

    private object DefaultSearchCarouselsMapper: Function<p_2<DefaultSearchCarouselsQuery.Data>, DefaultSearchCarouselsQuery.DefaultSearchCarousels> {
        override fun apply(response: p_2<DefaultSearchCarouselsQuery.Data>): DefaultSearchCarouselsQuery.DefaultSearchCarousels {
            // requireNotNull throws IllegalArgumentException. Because map runs after
            // handleResponse, this error reaches the subscriber directly and does not pass through
            // apolloMapperErrorFunc.
            return requireNotNull(response.data
                ?.defaultSearchCarousels)
        }
    }

    private object RemoveDiscountCodeMapper: Function<p_2<RemoveDiscountCodeFromCartMutation.Data>, RemoveDiscountCodeFromCartMutation.RemoveDiscountCodeFromCart> {
        override fun apply(response: p_2<RemoveDiscountCodeFromCartMutation.Data>): RemoveDiscountCodeFromCartMutation.RemoveDiscountCodeFromCart {
            // The result object is returned as-is if present; otherwise it fails like the other
            // requireNotNull mappers.
            return requireNotNull(response.data?.removeDiscountCodeFromCart)
        }
    }

    private object PopularCategoriesMapper: Function<p_2<PopularCategoriesQuery.Data>, List<PopularCategoriesQuery.PopularCategory>> {
        override fun apply(response: p_2<PopularCategoriesQuery.Data>): List<PopularCategoriesQuery.PopularCategory> {
            // A missing popularCategories list becomes empty instead of failing.
            return response.data
                ?.popularCategories.orEmpty()
        }
    }

    private object PopularBrandsMapper: Function<p_2<PopularBrandsQuery.Data>, List<SummaryBrandResult>> {
        override fun apply(response: p_2<PopularBrandsQuery.Data>): List<SummaryBrandResult> {
            // A missing list fails, but null entries are tolerated. For example, [a, null, b with
            // null fragments] maps to just a's summaryBrandResult.
            return requireNotNull(response.data
                ?.popularBrands)
                .mapNotNull { item->
                    item?.fragments?.summaryBrandResult
                }
        }
    }

    private object ProductBySlugMapper: Function<p_2<ProductBySlugQuery.Data>, ProductResult> {
        override fun apply(response: p_2<ProductBySlugQuery.Data>): ProductResult {
            // Any null along productBySlug, then fragments, then productResult fails the whole
            // call.
            return requireNotNull(response.data
                ?.productBySlug
                ?.fragments
                ?.productResult)
        }
    }

    private object StorefrontCollectionMapper: Function<p_2<StorefrontCollectionQuery.Data>, StorefrontCollectionQuery.StorefrontCollection> {
        override fun apply(response: p_2<StorefrontCollectionQuery.Data>): StorefrontCollectionQuery.StorefrontCollection {
            // Fails only when storefrontCollection is null.
            return requireNotNull(response.data
                ?.storefrontCollection)
        }
    }

    private object UserPrefsMapper: Function<p_2<UserPreferencesQuery.UserPreferencesData>, UserPreferencesQuery.UserPreferencesData> {
        override fun apply(response: p_2<UserPreferencesQuery.UserPreferencesData>): UserPreferencesQuery.UserPreferencesData {
            // The response's data type is itself UserPreferencesData, so the whole object is the
            // result.
            return requireNotNull(response.data)
        }
    }

    private object TimedConfigurationMapper: Function<p_2<ShippingMethodDetailsQuery.Data>, ShippingMethodDetailsQuery.ShippingMethodDetails> {
        override fun apply(response: p_2<ShippingMethodDetailsQuery.Data>): ShippingMethodDetailsQuery.ShippingMethodDetails {
            // Fails only when shippingMethodDetails is null.
            return requireNotNull(response.data
                ?.shippingMethodDetails)
        }
    }

    private object SearchConfigurationMapper: Function<p_2<SearchConfigurationsQuery.Data>, SearchConfigurationsQuery.SearchConfigurations> {
        override fun apply(response: p_2<SearchConfigurationsQuery.Data>): SearchConfigurationsQuery.SearchConfigurations {
            // Fails only when searchConfigurations is null.
            return requireNotNull(response.data
                ?.searchConfigurations)
        }
    }

    private object FavouriteBrandsMapper: Function<p_2<WishlistBrandsQuery.WishlistBrandsData>, WishlistBrandsQuery.WishlistBrands> {
        override fun apply(response: p_2<WishlistBrandsQuery.WishlistBrandsData>): WishlistBrandsQuery.WishlistBrands {
            // Fails only when wishlistBrands is null.
            return requireNotNull(response.data
                ?.wishlistBrands)
        }
    }

    private object MiscellaneousMapper: Function<p_2<MiscellaneousQuery.Data>, MiscellaneousQuery.Miscellaneous> {
        override fun apply(response: p_2<MiscellaneousQuery.Data>): MiscellaneousQuery.Miscellaneous {
            // miscellaneous is read as non-null, so only a null data object could fail here.
            return requireNotNull(response.data).miscellaneous
        }
    }

    private object ProductLabelsMapper: Function<p_2<FilterProductLabelsQuery.Data>, List<FilterProductLabelsQuery.Item>> {
        override fun apply(response: p_2<FilterProductLabelsQuery.Data>): List<FilterProductLabelsQuery.Item> {
            // Null entries are removed before orEmpty, so items [x, null] gives [x] and a missing
            // list gives [].
            return response.data?.filterProductLabels
                ?.items?.filterNotNull().orEmpty()
        }
    }

    private object NavigationItemsMapper: Function<p_2<NavigationItemsQuery.Data>, NavigationItemsQuery.NavigationItems> {
        override fun apply(response: p_2<NavigationItemsQuery.Data>): NavigationItemsQuery.NavigationItems {
            // navigationItems is a non-null property of data.
            return requireNotNull(response.data).navigationItems
        }
    }

    private object PromotionBySlugMapper: Function<p_2<PromotionBySlugQuery.Data>, PromotionResult> {
        override fun apply(response: p_2<PromotionBySlugQuery.Data>): PromotionResult {
            // promotion and its fragments are non-null properties, so only a null data object can
            // trigger requireNotNull here.
            return requireNotNull(response.data).promotion.fragments.promotionResult
        }
    }

    private object BrandSizeGuideMapper: Function<p_2<BrandSizeGuideQuery.Data>, List<BrandSizeGuideQuery.BrandSizeGuideBySlug>> {
        override fun apply(response: p_2<BrandSizeGuideQuery.Data>): List<BrandSizeGuideQuery.BrandSizeGuideBySlug> {
            // Null guides are dropped, and a missing list gives an empty result.
            return response.data?.brandSizeGuideBySlug?.filterNotNull().orEmpty()
        }
    }

    private object ExchangeTokenMapper: Function<p_2<ExchangeTokenMutation.Data>, String> {
        override fun apply(response: p_2<ExchangeTokenMutation.Data>): String {
            // Any null among exchangeToken, userToken or token gives "" rather than an error.
            return response.data?.exchangeToken?.userToken?.token.orEmpty()
        }
    }

    private object RefreshTokenMapper: Function<p_2<RefreshTokenMutation.Data>, String> {
        override fun apply(response: p_2<RefreshTokenMutation.Data>): String {
            // A null refreshToken or newToken gives "".
            return response.data?.refreshToken?.newToken.orEmpty()
        }
    }

    private object PdpCarouselsMapper: Function<p_2<PdpCarouselsQuery.Data>, List<PdpCarouselsQuery.Carousel>> {
        override fun apply(response: p_2<PdpCarouselsQuery.Data>): List<PdpCarouselsQuery.Carousel> {
            // A missing pdpCarousels or carousels gives an empty list; entries are not filtered
            // for null.
            return response.data?.pdpCarousels?.carousels.orEmpty()
        }
    }

    private object SizeFitsSmallMapper: Function<p_2<SizeFitsSmallDataQuery.Data>, SizeFitsSmallDataQuery.Pdp> {
        override fun apply(response: p_2<SizeFitsSmallDataQuery.Data>): SizeFitsSmallDataQuery.Pdp {
            // Reads miscellaneous.pdp as non-null properties.
            return requireNotNull(response.data).miscellaneous.pdp
        }
    }

    private object CartCarouselsMapper: Function<p_2<CartCarouselsQuery.Data>, List<CartCarouselsQuery.Carousel>> {
        override fun apply(response: p_2<CartCarouselsQuery.Data>): List<CartCarouselsQuery.Carousel> {
            // A missing cartCarousels or carousels gives an empty list.
            return response.data?.cartCarousels?.carousels.orEmpty()
        }
    }

    private object LoginMapper: Function<p_2<UserLoginMutation.Data>, AuthResult> {
        override fun apply(response: p_2<UserLoginMutation.Data>): AuthResult {
            // A null userLogin, fragments or authResult fails the login.
            return requireNotNull(response.data?.userLogin
                ?.fragments
                ?.authResult)
        }
    }

    private object LoginWithFacebookMapper: Function<p_2<FacebookUserLoginMutation.Data>, AuthResult> {
        override fun apply(response: p_2<FacebookUserLoginMutation.Data>): AuthResult {
            // Same rule as LoginMapper, reading facebookUserLogin.
            return requireNotNull(response.data?.facebookUserLogin
                ?.fragments
                ?.authResult)
        }
    }

    private object GoogleLoginMapper: Function<p_2<GoogleUserLoginMutation.Data>, AuthResult> {
        override fun apply(response: p_2<GoogleUserLoginMutation.Data>): AuthResult {
            // Same rule as LoginMapper, reading googleUserLogin.
            return requireNotNull(response.data?.googleUserLogin
                ?.fragments
                ?.authResult)
        }
    }

    private object AllFavouritesMapper: Function<p_2<WishlistAllQuery.Data>, WishlistAllResult> {
        override fun apply(response: p_2<WishlistAllQuery.Data>): WishlistAllResult {
            val data = response.data
            // Both fields are passed on as found, so either side may be null when the server omits
            // it.
            return WishlistAllResult(
                data?.wishlistProducts,
                data?.wishlistBrands
            )
        }
    }

    private object AlertBannersMapper: Function<p_2<AlertBannersQuery.AlertBannersData>, List<AlertBannersQuery.DynamicAlertBanner>> {
        override fun apply(response: p_2<AlertBannersQuery.AlertBannersData>): List<AlertBannersQuery.DynamicAlertBanner> {
            // orEmpty runs before filterNotNull, so a missing banner list and a list holding only
            // nulls both give an empty list.
            return requireNotNull(response.data)
                .homepage.dynamicAlertBanners.orEmpty().filterNotNull()
        }
    }

    private object UpdateUserEmailMapper: Function<p_2<UpdateUserEmailMutation.UpdateUserEmailData>, UpdateUserEmailMutation.UpdatedUserEmail> {
        override fun apply(response: p_2<UpdateUserEmailMutation.UpdateUserEmailData>): UpdateUserEmailMutation.UpdatedUserEmail {
            // updateUserEmail is read as a non-null property of data.
            return requireNotNull(response.data).updateUserEmail
        }
    }

    private object UpdateShippingAddressMapper: Function<p_2<UpdateUserProfileShippingAddressMutation.Data>, String> {
        override fun apply(response: p_2<UpdateUserProfileShippingAddressMutation.Data>): String {
            // A null updateUserProfile or token fails the update.
            return requireNotNull(response.data?.updateUserProfile?.token)
        }
    }

    private object FavouriteProductsMapper: Function<p_2<WishlistProductsQuery.Data>, WishlistProductsQuery.WishlistProducts> {
        override fun apply(response: p_2<WishlistProductsQuery.Data>): WishlistProductsQuery.WishlistProducts {
            return requireNotNull(response.data
                ?.wishlistProducts)
        }
    }

    private object RegisterMapper: Function<p_2<UserRegisterMutation.Data>, UserRegisterMutation.UserRegister> {
        override fun apply(response: p_2<UserRegisterMutation.Data>): UserRegisterMutation.UserRegister {
            return requireNotNull(response.data?.userRegister)
        }
    }

    private object DeleteFavouriteItemMapper: Function<p_2<DeleteWishlistItemMutation.Data>, WishlistItemBasic> {
        override fun apply(response: p_2<DeleteWishlistItemMutation.Data>): WishlistItemBasic {
            // Fails when deleteWishlistItem, its fragments or the wishlitItemBasicResult fragment
            // is null.
            return requireNotNull(response.data
                ?.deleteWishlistItem
                ?.fragments
                ?.wishlitItemBasicResult)
        }
    }

    private object AddFavouriteItemMapper: Function<p_2<AddWishlistItemMutation.Data>, WishlistItemBasic> {
        override fun apply(response: p_2<AddWishlistItemMutation.Data>): WishlistItemBasic {
            // Uses the same null rule as DeleteFavouriteItemMapper, starting from addToWishlist.
            return requireNotNull(response.data?.addToWishlist
                ?.fragments
                ?.wishlitItemBasicResult)
        }
    }

    private object AddDiscountCodeMapper: Function<p_2<AddDiscountCodeToCartMutation.AddDiscountCodeToCartData>, AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult> {
        override fun apply(response: p_2<AddDiscountCodeToCartMutation.AddDiscountCodeToCartData>): AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult {
            // A null addDiscountCodeToCart fails in the map step.
            return requireNotNull(response.data?.addDiscountCodeToCart)
        }
    }

    /** The messages of the response's errors. */
    fun extractErrorMessage(response: p_2<*>): String = response.errors.orEmpty().joinToString { it.message }

    /**
     * handleResponse uses this for both of its exceptions. Each error adds its message and
     * customAttributes, and the operation's request body is appended as UTF-8 text, so the message
     * carries the query and its variables.
     */
    private fun describeErrors(response: p_2<*>): String {
        // Builds the failure message from the a and c fields of each entry in response.errors, plus
        // text taken from response.a. When c is null, the list part is rendered as "null".
        return "Something went wrong during graphql call. Response errors: ${response.errors?.map { err -> "message=${err.message}, customAttributes=${err.customAttributes}" }}, requestBody=${response.operation.composeRequestBody().utf8()}"
    }
}
