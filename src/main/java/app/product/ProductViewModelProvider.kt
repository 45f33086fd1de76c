/*
 * Wraps a ProductViewModelFactory as a ViewModelProvider.Factory whose standard create always
 * throws IllegalArgumentException, so view models must be built some other way.
 */
package app.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.product.ProductViewModel.ProductViewModelFactory

internal class ProductViewModelProvider(
    val factory: ProductViewModelFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw IllegalArgumentException("Use create(screenArgs: ProductScreenArgs, searchQuery: String?) instead")
    }
}
