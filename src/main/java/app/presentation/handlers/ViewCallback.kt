/*
 * Picks one callback body by kind. It reads a postal code, shows an inbox toast, builds Algolia
 * facet filters for a gender, or shows a home-page toast. The filter branch builds three
 * single-facet AND groups and adds them to the caller's DSLFacetFilters builder.
 */
package app.presentation.handlers

import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.algolia.search.dsl.filtering.DSLGroupFacet
import com.algolia.search.model.filter.Filter
import com.algolia.search.model.filter.FilterGroup
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.inbox.presentation.InboxPresenter

// [kind] selects which callback body [invoke] runs for [receiver].
public class ViewCallback(
    @JvmField public val receiver: Any?,
    @JvmField public val kind: Int
) : Function1<Any?, Any?> {
    public override operator fun invoke(p: Any?): Any? {
        when(this.kind) {
            1 -> {
                // A null address yields null, not an exception.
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
                val builder = p as DSLFacetFilters
                val groups = mutableListOf<FilterGroup<Filter.Facet>>()
                val notDeleted = mutableSetOf<Filter.Facet>()
                // The set is filled in place, so the group built from it next holds the is_deleted
                // false facet.
                DSLGroupFacet(notDeleted).facet("is_deleted", false)
                val notDeletedGroup = FilterGroup.And.Facet(notDeleted)
                // An empty group is skipped so that no empty filter clause is added to the
                // builder.
                if (!notDeletedGroup.isEmpty()) {
                    groups.add(notDeletedGroup)
                }
                val notPrivateSale = mutableSetOf<Filter.Facet>()
                DSLGroupFacet(notPrivateSale).facet("brand.is_private_sale", false)
                val notPrivateSaleGroup = FilterGroup.And.Facet(notPrivateSale)
                if (!notPrivateSaleGroup.isEmpty()) {
                    groups.add(notPrivateSaleGroup)
                }
                val genders = mutableSetOf<Filter.Facet>()
                // gender.code is used as the facet value. For example, a code of "women" restricts
                // results to records whose genders facet contains that value.
                DSLGroupFacet(genders).facet("genders", gender.code)
                val gendersGroup = FilterGroup.And.Facet(genders)
                if (!gendersGroup.isEmpty()) {
                    groups.add(gendersGroup)
                }
                // Unary plus adds each group to the builder in list order. Top-level facet filter
                // groups are combined with AND, so results must match all three.
                builder.apply { groups.forEach { +it } }
                return Unit
            }
            else -> {
                // Every kind other than 1, 3 and 4 reaches this branch, including 2.
                val presenter = this.receiver as HomePagePresenter
                val message = p as String
                presenter.viewState.showToast(message)
                return Unit
            }
        }
    }
}
