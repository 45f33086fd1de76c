/*
 * Maps the welcome popup from the GraphQL query onto the app's WelcomePromoData; as an RxJava
 * Function, it can be handed directly to map.
 */
package app.shop

import app.graphql.WelcomePromoDataQuery
import com.dratero.shop.core.model.remote.WelcomePromoData
import io.reactivex.rxjava3.functions.Function

object WelcomePromoMapper :
    Function<WelcomePromoDataQuery.WelcomePopup, WelcomePromoData> {
    /**
     * Plain field copy; nothing is renamed or defaulted.
     */
    override fun apply(popup: WelcomePromoDataQuery.WelcomePopup): WelcomePromoData {
        // Named arguments bind each value to its parameter, so reordering WelcomePromoData's
        // constructor cannot swap fields.
        return WelcomePromoData(
            title = popup.title,
            subtitle = popup.subTitle,
            termsAndConditions = popup.termsAndConditions,
            cta = popup.cta,
            mobileImage = popup.mobileImage,
        )
    }
}
