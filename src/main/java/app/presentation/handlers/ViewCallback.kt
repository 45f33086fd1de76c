package app.presentation.handlers

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.inbox.presentation.InboxPresenter
import com.dratero.shop.search.presentation.categories.SearchPresenter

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
