/*
 * Rx function turning a member id into a Single, built from a NewProductsItem that combines the
 * shop language, shop, query, gender type and id.
 */
package app.member

import app.repository.NewProductsItem
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class MemberQuerySource(
    private val shopContext: ShopContext,
    private val genderType: GenderType,
    private val query: String
) : Function<String, Single<*>> {
    override fun apply(memberId: String): Single<*> {
        // Single.defer invokes the supplier on each subscription, so the source is created per
        // subscriber rather than when apply runs.
        return Single.defer(
            NewProductsItem(
                shopContext.repository.language,
                shopContext.shop,
                query,
                genderType,
                memberId
            )
        )
    }
}
