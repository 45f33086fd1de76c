package app.shop

import app.graphql.WelcomePromoDataQuery
import com.dratero.shop.core.model.remote.WelcomePromoData
import io.reactivex.rxjava3.functions.Function

object WelcomePromoMapper :
    Function<WelcomePromoDataQuery.WelcomePopup, WelcomePromoData> {
    /**
     * Plain field copy. termsAndConditions becomes terms and mobileImage becomes imgPath; nothing
     * else is renamed or defaulted.
     */
    override fun apply(popup: WelcomePromoDataQuery.WelcomePopup): WelcomePromoData {
        return WelcomePromoData(
            title = popup.title,
            subTitle = popup.subTitle,
            terms = popup.termsAndConditions,
            cta = popup.cta,
            imgPath = popup.mobileImage,
        )
    }
}
