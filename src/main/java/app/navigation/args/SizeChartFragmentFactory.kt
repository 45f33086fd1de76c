/*
 * Builds a SizeChartFragment for one brand and gender. Both are stored through FragmentArguments
 * under the fragment's brandId and genderType properties. BrandProductsLoader is only another name
 * for this factory.
 */
package app.navigation.args

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.di.providers.FragmentArguments
import com.dratero.shop.catalog.presentation.product.SizeChartFragment
import com.dratero.shop.core.model.GenderType
import app.navigation7.FragmentFactory

class SizeChartFragmentFactory(
    private val genderType: GenderType,
    private val brandId: String,
) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory) =
        SizeChartFragment().apply {
            // The labels pick this factory's values over the fragment's same-named properties.
            FragmentArguments.set(this, SizeChartFragment::brandId, this@SizeChartFragmentFactory.brandId)
            FragmentArguments.set(this, SizeChartFragment::genderType, this@SizeChartFragmentFactory.genderType)
        }
}

/** The size chart of a brand, for one gender, as the brand products screen names it. */
typealias BrandProductsLoader = SizeChartFragmentFactory
