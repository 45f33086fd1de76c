/*
 * Reads the welcome promo stored by SaveWelcomePromoAction. When the entry is absent, the call
 * throws IllegalArgumentException instead of returning null.
 */
package app.shop

import com.dratero.shop.core.model.remote.WelcomePromoData
import java.util.concurrent.Callable

class WelcomePromoLoader(private val store: SearchResultHandler) : Callable<WelcomePromoData> {

    override fun call(): WelcomePromoData {
        return store.get<WelcomePromoData>("WELCOME_POPUP_DATA")
            ?: throw IllegalArgumentException("Required value was null.")
    }
}
