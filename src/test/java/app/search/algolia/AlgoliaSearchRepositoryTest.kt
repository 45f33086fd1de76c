package app.search.algolia

import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search jobs through the repository, answered by the search stand-in's built-in records. */
class AlgoliaSearchRepositoryTest {

    private val repository = AlgoliaSearchRepository(ClientSearchState())

    @Test
    fun brandSearchKeepsOnlyBrandsWithProductsInTheShop() {
        val men = repository.searchBrands("", Language.EnglishEu, GenderType.Men, "member-1").blockingGet()
        assertEquals(listOf("Bluefield"), men.map { it.name })

        val women = repository.searchBrands("", Language.EnglishEu, GenderType.Women, "member-1").blockingGet()
        assertEquals(setOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde"), women.map { it.name }.toSet())
    }
}
