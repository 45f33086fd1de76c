/*
 * Each call to get returns a Completable that fetches suggestions for the query and the
 * repository's selected gender. The request runs inside the presenter's progress handling, and the
 * result goes to BrandsSearchCallbacks before being discarded.
 */
package brand.search

import app.brandsearch.BrandsSearchCallbacks
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

class BrandSearchSupplier(
  private val presenter: BrandsSearchPresenter,
  private val query: String
) : Supplier<Completable> {
  override fun get(): Completable {
    val genderType = presenter.brandsRepository.getSelectedGender()
    return presenter.withProgress(presenter.suggestionsUseCase.getSuggestions(genderType, query))
      .doOnSuccess(BrandsSearchCallbacks(presenter))
      .ignoreElement()
  }
}
