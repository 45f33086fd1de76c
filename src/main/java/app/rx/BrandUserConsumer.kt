/*
 * Routes each received value by kind. With kind 1, the value is a Brand updated through the
 * repository's DAO. Any other kind treats it as a User passed to an auth interactor.
 */
package app.rx

import auth.AuthInteractor
import app.dao.BrandDao
import app.repository.BrandRepository2
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer

class BrandUserConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    // kind selects which of the two actions this consumer performs on target
    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                // Both target and value are cast unchecked; a mismatched pairing throws
                // ClassCastException.
                val existBrand = t as Brand
                ((target as BrandRepository2).db.l as BrandDao).update(existBrand)
            }
            else -> {
                // Every kind other than 1, including 0 and negatives, lands here.
                val user = t as User
                (target as AuthInteractor).onUserAuthorized(user)
            }
        }
    }
}
