/*
 * Reads home content through the app's dependency graph and checks the titles, names and texts
 * that come back for fixed genders. Each test starts from FreshProcessTest, and the repository and
 * services come from the app component, so all answers pass through the graph's wiring. The tests
 * block on each Rx result, with a time limit where the stream may emit an empty value first or may
 * fail. The last test parses a raw error reply on its own, with no request.
 */
package id

import app.graphql.PopularCategoriesQuery
import app.graphql.input.PopularCategoriesFilter
import app.ui.callbacks.CollectionInteractor
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.exceptions.response.CollectionNotFoundException
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home pages' other content (designer and conscious pages, ribbons, popular categories, collections), answered by the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest : FreshProcessTest() {

    /**
     * The cast is needed because getComponent's declared type lacks getHomeRepository. As a
     * getter, it reads the component again on each use.
     */
    private val app get() = App.getComponent() as app.di2.AppComponent

    @Test
    fun designerAndConsciousPagesShowTheirBrandsProductsAndCategories() {
        val home = app.getHomeRepository()
        val designer = home.getHomeContent(GenderType.Women).blockingGet()
        // newProductsItems is a list of sections. flatMap joins their products in section order,
        // so the expected names run across all sections. `!!` makes a missing section fail the
        // test.
        assertEquals(listOf("Wool Sweater", "Linen Shirt", "Suede ankle boots", "Leather loafers", "Hemp sneakers"), designer.newProductsItems!!.flatMap { it.data.products }.map { it.name })
        assertEquals(listOf("Shirts", "Knitwear", "Shoes"), designer.categoriesItem!!.data.map { it.title })

        val conscious = home.getConsciousHomePageData(GenderType.Women).blockingGet()
        assertEquals(listOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde"), conscious.brandsItem!!.data.map { it.name })
        assertEquals(listOf("Striped Dress", "Wool Sweater", "Linen Shirt", "Suede ankle boots", "Leather loafers", "Linen tote bag", "Hemp sneakers"), conscious.newProductsItems!!.flatMap { it.data.products }.map { it.name })
    }

    /**
     * observeRibbons may emit an empty list first. filter skips it, and blockingFirst waits for
     * the first non-empty list, failing after 20 seconds.
     */
    @Test
    fun alertBannersBecomeTheShopsRibbons() {
        // The ribbons are stored before they are shown, off the main thread.
        val ribbons = app.getHomeRepository().observeRibbons(GenderType.Men).subscribeOn(Schedulers.io())
            .filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(
            listOf("10% welcome discount: use WELCOME10", "20% friends discount: use FRIENDS20", "Free standard shipping above 75 EUR"),
            ribbons.map { it.text }
        )
    }

    @Test
    fun popularCategoriesAndCollectionsComeFromTheShopApi() {
        // For women, getBrands answers with these category titles, compared in the reply's order.
        assertEquals(listOf("Bags", "Shirts", "Knitwear", "Dresses", "Shoes"), data.wishlistRepositoryImpl().getBrands(GenderType.Women).blockingGet().map { it.title })

        val collections = CollectionInteractor(data.graphqlService)
        assertEquals("Everyday essentials", collections.getCollection("essentials").blockingGet().title)
        // An unknown key must end in CollectionNotFoundException rather than a value. awaitDone
        // bounds the wait to 10 seconds before the error is checked.
        collections.getCollection("unknown").test().awaitDone(10, TimeUnit.SECONDS).assertError(CollectionNotFoundException::class.java)
    }

    @Test
    fun anErrorReplyToPopularCategoriesParsesWithItsErrors() {
        // A reply with null data and one error. single() fails if parsing yields no error or more
        // than one.
        val reply = Buffer().writeUtf8("""{"data":null,"errors":[{"message":"Unavailable"}]}""").readByteString()
        assertEquals("Unavailable", PopularCategoriesQuery(PopularCategoriesFilter("women")).parse(reply).errors!!.single().message)
    }
}
