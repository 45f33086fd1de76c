/*
 * Stores the welcome promo, which may be null, under the key that WelcomePromoLoader reads back.
 */
package app.shop

import com.dratero.shop.core.model.remote.WelcomePromoData
import io.reactivex.rxjava3.functions.Action

class SaveWelcomePromoAction(
    private val store: SearchResultHandler,
    private val promo: WelcomePromoData?
) : Action {

    override fun run() {
        store.put("WELCOME_POPUP_DATA", promo)
    }
}
