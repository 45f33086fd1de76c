/*
 * Supplies the brand view-model factory to AboutBrandFragment. The generic create always throws,
 * so view models must come from factory.create(brandSlug).
 */
package brand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class BrandViewModelProviderFactory @Inject constructor(
    val factory: BrandViewModel.BrandViewModelFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw IllegalArgumentException(
            "Use create(brandSlug: String) instead"
        )
    }
}
