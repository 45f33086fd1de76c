/*
 * Packs five behaviours behind one Function1 selected by caseIndex. They read the additional
 * street info of a cart address, pass a DELETE on FavouriteProduct for a captured id to a k2.b_2
 * connection, and pass a LorvoLinAdapter to a dd.c_2 delegates manager. They also collect filter
 * groups for an AlgoliaCategoriesRequestData into the list held in facetFilters.a, and forward a
 * wishlist click to the home page presenter. The filter case appends to that existing list, and
 * each group is added only when its built filter is non-empty.
 */
package app.dispatch3

import algolia.AlgoliaCategoriesRequestData
import app.dispatch.SwitchedDelegateFunction1
import app.home2.HomePageItemBase
import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePageFragment
import lorvolin.LorvoLinAdapter
import lorvolin.LorvoLinSelectorDialog

// Shared lambda body: caseIndex selects which captured behaviour runs.
class FilterAndFavouriteDispatcher(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> ((captured as Cart.CartAddress?))?.additionalStreetInfo
            1 -> {
                val id = captured as String
                val connection = p1 as k2.b_2
                val statement = connection.I0("DELETE FROM FavouriteProduct WHERE id=?")
                // The finally block closes the statement even when N or D0 throws, so a failed
                // call does not leave it open.
                try {
                    statement.N(1, id)
                    statement.D0()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val dialog = captured as LorvoLinSelectorDialog
                val delegatesManager = p1 as dd.c_2
                // A fresh SwitchedDelegateFunction1 wrapping the dialog is built on each
                // invocation and handed to the new adapter.
                val itemHandler = SwitchedDelegateFunction1(dialog, 4)
                delegatesManager.a(LorvoLinAdapter(itemHandler))
                Unit
            }
            3 -> {
                val requestData = captured as AlgoliaCategoriesRequestData
                val facetFilters = p1 as z3.b_2
                val groups = facetFilters.a

                // is_deleted and brand.is_private_sale are fixed to false for every request and
                // are handled before the conditional groups, so when non-empty they come first in
                // groups.
                val deletedGroup = z3.c_2(null)
                z3.a_2.a_3.b(deletedGroup, "is_deleted", false)
                val deletedFilter = g4.c_2.a_2.a_3(deletedGroup.k)
                if (!deletedFilter.isEmpty()) {
                    groups.add(deletedFilter)
                }

                val privateSaleGroup = z3.c_2(null)
                z3.a_2.a_3.b(privateSaleGroup, "brand.is_private_sale", false)
                val privateSaleFilter = g4.c_2.a_2.a_3(privateSaleGroup.k)
                if (!privateSaleFilter.isEmpty()) {
                    groups.add(privateSaleFilter)
                }

                // Designer landing pages do not restrict on designer_only
                val designerOnly = when (requestData.sourceType) {
                    CategoriesSourceType.Designer -> null
                    CategoriesSourceType.Default -> false
                }
                // Designer yields null, so no designer_only group is built, while Default adds
                // brand.designer_only set to false.
                if (designerOnly != null) {
                    val designerGroup = z3.c_2(null)
                    z3.a_2.a_3.b(designerGroup, "brand.designer_only", designerOnly)
                    val designerFilter = g4.c_2.a_2.a_3(designerGroup.k)
                    if (!designerFilter.isEmpty()) {
                        groups.add(designerFilter)
                    }
                }

                val gender = requestData.gender
                // Unlike the boolean groups above, gender passes gender.code through z3.a_2.a_3.a
                // rather than b, and a null gender adds no group.
                if (gender != null) {
                    val genderGroup = z3.c_2(null)
                    z3.a_2.a_3.a(genderGroup, "genders", gender.code)
                    val genderFilter = g4.c_2.a_2.a_3(genderGroup.k)
                    if (!genderFilter.isEmpty()) {
                        groups.add(genderFilter)
                    }
                }

                val categorySlug = requestData.categorySlug
                // A blank slug is treated like null, so a whitespace-only categorySlug adds
                // nothing, and department below follows the same rule.
                if (!categorySlug.isNullOrBlank()) {
                    val categoryGroup = z3.c_2(null)
                    z3.a_2.a_3.a(categoryGroup, "categories.slug", categorySlug)
                    val categoryFilter = g4.c_2.a_2.a_3(categoryGroup.k)
                    if (!categoryFilter.isEmpty()) {
                        groups.add(categoryFilter)
                    }
                }

                val department = requestData.department
                if (!department.isNullOrBlank()) {
                    val departmentGroup = z3.c_2(null)
                    z3.a_2.a_3.a(departmentGroup, "brand.departments", department)
                    val departmentFilter = g4.c_2.a_2.a_3(departmentGroup.k)
                    if (!departmentFilter.isEmpty()) {
                        groups.add(departmentFilter)
                    }
                }
                Unit
            }
            else -> {
                val fragment = captured as HomePageFragment
                val item = p1 as HomePageItemBase
                fragment.presenter.onWishListClicked(item)
                Unit
            }
        }
    }
}
