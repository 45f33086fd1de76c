/*
 * Provides one function object whose body is picked by kind, with receiver and arg cast to what
 * that body needs. Kind 0 returns a cart address's display name. Kind 1 updates a cart button's
 * badge from a count. Kind 2 appends filter groups for a catalog request. Any other kind forwards
 * a clicked home page item to the fragment's presenter. A receiver or argument of the wrong type
 * for the kind fails with a ClassCastException at the cast.
 */
package app.dispatch3

import algolia.ProductCatalogRequestData
import android.widget.TextView
import app.algolia.rx.addBrandDepartmentFilter
import app.algolia.rx.addCategoryIdsFilter
import app.algolia.rx.addCategoryPageIdFilter
import app.algolia.rx.addCategoryPageIdsFilter
import app.algolia.rx.addCategoryPathFilter
import app.algolia.rx.addCollectionFilter
import app.algolia.rx.addColorFilter
import app.algolia.rx.addContainerSizeFilter
import app.algolia.rx.addDesignerOnlyFilter
import app.algolia.rx.addDiscountBucketFilter
import app.algolia.rx.addGenderFilter
import app.algolia.rx.addGoodOnYouScoreFilter
import app.algolia.rx.addLabelTypeFilter
import app.algolia.rx.addPatternFilter
import app.algolia.rx.addPromotionFilter
import app.home2.HomePageItemBase
import com.dratero.shop.R
import com.dratero.shop.core.model.ProductCatalogSourceType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.home.presentation.HomePageFragment

// One-argument lambda shared by several call sites; kind selects the body, receiver is the captured value.
class LambdaAdapter(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // A null receiver gives a null result instead of failing.
                val address = receiver as Cart.CartAddress?
                return address?.displayName
            }

            1 -> {
                val button = receiver as CartButton
                // arg must be an Int; a count equal to the stored badgeCount changes nothing.
                val count = arg as Int
                val previous = button.badgeCount
                if (previous == null || previous != count) {
                    if (count > 0) {
                        // Counts above 99 are capped in the text, so 42 shows "42" and 100 shows
                        // "99+".
                        val text = if (count < 100) count.toString() else "99+"
                        // On an increase, for example from 3 to 5, showBadge runs first with true
                        // and then with false; on a first show or a decrease, only the false call
                        // runs.
                        if (previous != null && previous < count) {
                            button.showBadge(text, true)
                        }
                        button.showBadge(text, false)
                    } else {
                        // A zero or negative count removes the badge view if present instead of
                        // showing "0".
                        val view = button.findViewById<TextView>(R.id.badgeTextView)
                        if (view != null) {
                            button.removeView(view)
                        }
                    }
                    // Stores the count so the next call can compare against it and detect an
                    // increase.
                    button.badgeCount = count
                }
                return Unit
            }

            2 -> {
                val requestData = receiver as ProductCatalogRequestData
                val filters = arg as z3.b_2
                // Groups are appended to this list in place; the result is Unit, so the caller
                // sees the effect only through filters.
                val groups = filters.a

                // A group keyed "is_deleted" with value false is appended only when it is
                // non-empty.
                val deletedFilter = z3.c_2(null)
                deletedFilter.C("is_deleted", false)
                val deletedGroup: g4.c_2.a_2<g4.a_2.a_3> = g4.c_2.a_2.a_3(deletedFilter.k)
                if (!deletedGroup.isEmpty()) {
                    groups.add(deletedGroup)
                }

                // These helper calls run in this fixed order between the is_deleted group and the
                // brand.is_private_sale group.
                addGoodOnYouScoreFilter(requestData, filters)
                addPromotionFilter(requestData, filters)
                addPatternFilter(requestData, filters)
                addCategoryIdsFilter(requestData, filters)
                addBrandDepartmentFilter(requestData, filters)
                addLabelTypeFilter(requestData, filters)
                addCategoryPageIdsFilter(requestData, filters)
                addDiscountBucketFilter(requestData, filters)
                addGenderFilter(requestData, filters)
                addContainerSizeFilter(requestData, filters)
                addColorFilter(requestData, filters)
                addDesignerOnlyFilter(requestData, filters)
                addCategoryPathFilter(requestData, filters)
                addCategoryPageIdFilter(requestData, filters)
                addCollectionFilter(requestData, filters)

                val privateSaleFilter = z3.c_2(null)
                z3.a_2.a_3.b(privateSaleFilter, "brand.is_private_sale", false)
                val privateSaleGroup: g4.c_2.a_2<g4.a_2.a_3> = g4.c_2.a_2.a_3(privateSaleFilter.k)
                if (!privateSaleGroup.isEmpty()) {
                    groups.add(privateSaleGroup)
                }

                // Only Clearance sources get the is_clearance_product = true group, and it is
                // added last.
                if (requestData.sourceType == ProductCatalogSourceType.Clearance) {
                    val clearanceFilter = z3.c_2(null)
                    z3.a_2.a_3.b(clearanceFilter, "is_clearance_product", true)
                    val clearanceGroup: g4.c_2.a_2<g4.a_2.a_3> = g4.c_2.a_2.a_3(clearanceFilter.k)
                    if (!clearanceGroup.isEmpty()) {
                        groups.add(clearanceGroup)
                    }
                }
                return Unit
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                val fragment = receiver as HomePageFragment
                val item = arg as HomePageItemBase
                fragment.getPresenter().onItemClicked(item)
                return Unit
            }
        }
    }
}
