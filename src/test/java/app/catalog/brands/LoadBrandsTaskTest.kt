package app.catalog.brands

import com.dratero.shop.App
import com.dratero.shop.FreshProcess
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.graphql.GraphqlBackend

/** The popular-brands section loads its shop's brands from the brands repository (the GraphQL stand-in). */
@RunWith(RobolectricTestRunner::class)
class LoadBrandsTaskTest {

    init {
        FreshProcess.reset()
    }

    @After
    fun leaveNoProcessState() = FreshProcess.reset()

    @Test
    fun theSectionShowsTheShopsPopularBrandsLessTheExcludedOne() {
        val app = RuntimeEnvironment.getApplication() as App
        val view = PopularBrandsView(app, {}, { _, _ -> }, {}, { _, _ -> })
        view.presenter = app.getCatalogComponent().popularBrandsPresenter
        view.presenter.attachView(view)

        LoadBrandsTask(view, GenderType.Women, "northwind").run()

        assertTrue(idleUntil { view.brands.isNotEmpty() })
        assertEquals(listOf("harbor-lane"), view.brands.map { it.slug })
        assertEquals(GenderType.Women, view.presenter.genderType)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun useStandIn() {
            System.setProperty(GraphqlBackend.SETTING, "local")
        }
    }
}
