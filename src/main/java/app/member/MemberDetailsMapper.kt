/*
 * Rx function that, given a member id, asks the shop's category repository for subcategories using
 * the stored gender type and query, returning that call's single source.
 */
package app.member

import app.home2.NavigationItemsData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class MemberDetailsMapper(
    private val shopContext: ShopContext,
    private val genderType: GenderType,
    private val query: String
) : Function<String, SingleSource<NavigationItemsData>> {

    override fun apply(memberId: String): SingleSource<NavigationItemsData> {
        return shopContext.navigation.getSubcategories(genderType, query, memberId)
    }
}
