package app.catalog.brands

import com.dratero.shop.App
import com.dratero.shop.core.model.GenderType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TmpDebugTest {
    @Test
    fun debug() {
        val app = RuntimeEnvironment.getApplication() as App
        val p = app.getCatalogComponent().popularBrandsPresenter
        try {
            println("DBG " + p.brandInteractor.brandsRepository.fetchBrands(GenderType.Women, "northwind").blockingGet())
        } catch (e: Throwable) { println("DBG"); e.printStackTrace(System.out) }
    }
}
