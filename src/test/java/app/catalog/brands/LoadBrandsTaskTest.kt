/*
 * Runs LoadBrandsTask for the women's shop with one brand slug excluded and checks that the
 * PopularBrandsView receives the remaining brands in order and that the presenter records the
 * gender. The view gets no-op callbacks and the catalog component's presenter, which is attached
 * before the task runs.
 */
package app.catalog.brands

import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The popular-brands section loads its shop's brands from the brands repository (the GraphQL stand-in). */
@RunWith(RobolectricTestRunner::class)
class LoadBrandsTaskTest : FreshProcessTest() {

    @Test
    fun theSectionShowsTheShopsPopularBrandsLessTheExcludedOne() {
        val app = RuntimeEnvironment.getApplication() as App
        val view = PopularBrandsView(app, {}, { _, _ -> }, {}, { _, _ -> })
        view.presenter = app.getCatalogComponent().popularBrandsPresenter
        view.presenter.attachView(view)

        LoadBrandsTask(view, GenderType.Women, "northwind").run()

        // The brands arrive after run returns, so the check polls with idleUntil instead of
        // asserting right away.
        assertTrue(idleUntil { view.brands.isNotEmpty() })
        assertEquals(listOf("harbor-lane", "atelier-nord", "maison-verde"), view.brands.map { it.slug })
        assertEquals(GenderType.Women, view.presenter.genderType)
    }
}
