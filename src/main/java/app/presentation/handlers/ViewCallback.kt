package app.presentation.handlers

import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.BasePresenter
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.inbox.presentation.InboxPresenter
import com.dratero.shop.search.presentation.categories.SearchPresenter
import ke.BrandFavouriteCallback

// [kind] selects which callback body [invoke] runs for [receiver].
public class ViewCallback(
    @JvmField public val receiver: Any?,
    @JvmField public val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The receiver and argument are cast to the types fixed by kind, so a mismatched pair fails
     * with ClassCastException.
     */
    public override operator fun invoke(p: Any?): Any? {
        when(this.kind) {
            0 -> {
                val presenter = this.receiver as SearchPresenter
                val message = p as String
                presenter.viewState.showToast(message)
                return Unit
            }
            1 -> {
                // A null address yields null; the string argument is unused.
                val address = this.receiver as Cart.CartAddress?
                val text = p as String?
                return address?.postalCode
            }
            2 -> {
                val fragment = this.receiver as BrandsSearchFragment
                val brand = p as BrandData
                val presenter = fragment.presenter
                val interactor = presenter.shopTypeInteractor
                val disposablesByKey = presenter.disposablesByKey
                val id = brand.id
                val disposable = disposablesByKey.get(id)
                // A running favourite request for the same brand id blocks a second toggle until
                // it finishes.
                if (disposable != null && !disposable.isDisposed()) return Unit
                // The favourite state is toggled: a favourite brand is removed, any other is
                // added.
                val completable = (if (brand.isFavourite) interactor.removeBrandFavourite(brand, null, null) else interactor.addBrandFavourite(brand, null, null))
                    .doAfterTerminate(BrandFavouriteCallback(presenter, brand))
                // The new subscription replaces the entry for this id, so the next tap is checked
                // against it.
                disposablesByKey.put(id, BasePresenter.subscribe(presenter, presenter.withErrorHandling(completable)))
                return Unit
            }
            3 -> {
                val presenter = this.receiver as InboxPresenter
                val errMessage = p as String
                presenter.viewState.showToast(errMessage)
                return Unit
            }
            4 -> {
                val gender = this.receiver as GenderType
                val builder = p as z3.b_2
                val groups = builder.a
                val notDeleted = z3.c_2(null)
                z3.a_2.a_3.b(notDeleted, "is_deleted", false)
                val notDeletedGroup = g4.c_2.a_2.a_3(notDeleted.k)
                // Each filter group is added only when it is non-empty, so empty conditions add no
                // group.
                if (!notDeletedGroup.isEmpty()) {
                    groups.add(notDeletedGroup)
                }
                val notPrivateSale = z3.c_2(null)
                z3.a_2.a_3.b(notPrivateSale, "brand.is_private_sale", false)
                val notPrivateSaleGroup = g4.c_2.a_2.a_3(notPrivateSale.k)
                if (!notPrivateSaleGroup.isEmpty()) {
                    groups.add(notPrivateSaleGroup)
                }
                val genders = z3.c_2(null)
                // The gender filter uses the gender's code, unlike the two boolean filters above.
                z3.a_2.a_3.a(genders, "genders", gender.code)
                val gendersGroup = g4.c_2.a_2.a_3(genders.k)
                if (!gendersGroup.isEmpty()) {
                    groups.add(gendersGroup)
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 to 4 lands here and shows the message on the home page.
                val presenter = this.receiver as HomePagePresenter
                val message = p as String
                presenter.viewState.showToast(message)
                return Unit
            }
        }
    }
}
