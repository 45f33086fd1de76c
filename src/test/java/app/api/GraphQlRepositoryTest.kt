package app.api

import app.account2.ProductAvailabilityChecker
import app.cart.OrdersQuery
import app.dispatch3.FavouriteType
import app.graphql.DefaultSearchCarouselsQuery
import app.graphql.NavigationItemsQuery
import app.graphql.StoreConfigurationQuery
import app.graphql.input.GenderInput
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import okio.Buffer

/** Shop API jobs through the clients that the app's data component builds, answered by the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class GraphQlRepositoryTest : FreshProcessTest() {

    @Test
    fun shopQueryReturnsTheStoreConfiguration() {
        assertEquals(2000, data.serviceProvider.get().fetchStoreConfiguration(StoreConfigurationQuery()).blockingGet())
    }

    @Test
    fun aProductIsFetchedBySlugWithItsSizes() {
        val product = data.analyticsTracker.getProduct("organic-cotton-tee-1001").blockingGet()
        assertEquals("Organic cotton tee" to "Bluefield", product.name to product.brand.name)
        assertEquals(listOf("M", "L"), product.variations!!.map { it.size })
    }

    /** Signs in; the stored user token is then exchanged for the JWT that the auth interceptor sends. */
    private fun signIn(email: String = "anna@example.com", password: String = "secret123") {
        val auth = data.appDataRepositoryImpl()
        auth.login(email, password).blockingGet()
        assertFalse(auth.getUser().blockingGet().jwtToken.isNullOrEmpty())
    }

    @Test
    fun signingInGivesATokenThatLaterRequestsCarry() {
        signIn()
        val orders = (data.configProvider.get() as CartApi).getMyOrders(OrdersQuery("en")).blockingGet()
        assertEquals(listOf("100002", "100001"), orders.map { it.orderNumber })
    }

    @Test
    fun aProductAddedToTheWishlistIsListedAndStored() {
        signIn()
        val wishlist = data.cartRepositoryImpl()
        wishlist.refreshItem(FavouriteType.Product, "p-1002").blockingGet()
        // The whole wishlist is fetched and written to the database, which refuses the main thread.
        wishlist.syncFavourites().subscribeOn(Schedulers.io()).blockingAwait()

        val saved = data.networkMonitor.observeSavedItems().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(listOf("Recycled denim jeans" to "Bluefield"), saved.map { it.name to it.brand.name })
    }

    @Test
    fun theFavouritesTabsPagesAndTheAccountPreferencesListTheWishlist() {
        signIn("tom@example.com", "hunter22")
        val wishlist = data.cartRepositoryImpl()
        wishlist.refreshItem(FavouriteType.Product, "p-1003").blockingGet()
        wishlist.refreshItem(FavouriteType.Brand, "northwind").blockingGet()
        // The tabs' pages are written to the database, which refuses the main thread.
        val products = data.shippingRepositoryImpl().getProductSummary(0).subscribeOn(Schedulers.io()).blockingGet()
        val brands = data.categoryRepositoryImpl().getProductSummary(0).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(products.items.map { it.name }.toString(), "Hemp sneakers" in products.items.map { it.name })
        assertTrue(brands.items.map { it.name }.toString(), "Northwind" in brands.items.map { it.name })

        val preferences = data.accountRepositoryImpl().getCart().blockingGet()
        assertEquals("Tom Jansen", preferences.userName)
        assertTrue("p-1003" in preferences.favouriteProductIds && "northwind" in preferences.favouriteBrandsSlugs)
    }

    @Test
    fun theHomeFeedShowsTheShopsBrandsAndNewProducts() {
        // The feed stores the brands it shows, in the database, which refuses the main thread.
        val home = data.recommendationSource.loadRecommendations(GenderType.Women, "last_chance", false)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde"), home.featuredBrandsItems!!.flatMap { it.data }.map { it.name })
        assertEquals(listOf("Striped Dress", "Wool Sweater", "Linen Shirt", "Suede ankle boots", "Leather loafers", "Linen tote bag", "Hemp sneakers"), home.newProductsItems!!.flatMap { it.data.products }.map { it.name })
    }

    @Test
    fun theTextSearchCarouselsListTheShopsBrands() {
        val carousels = data.serviceProvider.get().fetchDefaultSearchCarousels(DefaultSearchCarouselsQuery(GenderInput.WOMEN)).blockingGet()
        assertEquals(listOf("Harbor Lane", "Northwind", "Atelier Nord", "Maison Verde"), carousels.brandCarousels.flatMap { it.items }.map { it.fragments.carouselBrandResult.name })
    }

    /** A brand's size guide (the size chart that the bag's and favourites' size pickers open): the sizes it sells in each shop. */
    @Test
    fun aBrandsSizeGuideListsItsSizesInEachShop() {
        // The brand is stored in the database, which refuses the main thread.
        val brand = data.checkoutRepository.getBrandById("bluefield").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("<p>Bluefield sizes: L, M, 32</p>", brand.genders[GenderType.Men]?.sizeGuide)
    }

    /** The size picker's fits-small note: for a product whose brand and category both run small. */
    @Test
    fun onlyProductsOfASmallRunningBrandAndCategoryFitSmall() {
        val checker = ProductAvailabilityChecker(data.miscellaneousRepository)
        val products = listOf("organic-cotton-tee-1001", "recycled-denim-jeans-1002").map { data.analyticsTracker.getProduct(it).blockingGet() }
        assertEquals(listOf(true, false), products.map { checker.isProductAvailable(it, true).subscribeOn(Schedulers.io()).blockingGet() })
    }

    /** A response with errors and no data (as the stand-in's refusals are) parses to its errors, which the requests then report. */
    @Test
    fun anErrorResponseWithoutDataParsesToItsErrors() {
        val response = NavigationItemsQuery("men").parse(Buffer().writeUtf8("""{"data":null,"errors":[{"message":"Unknown shop type"}]}"""))
        assertNull(response.data)
        assertEquals(listOf("Unknown shop type"), response.errors!!.map { it.message })
    }
}
