/*
 * Builds WelcomePromoDataQuery.Data from a response reader by descending into miscellaneous and
 * then welcomePopup, reading each level's fields by index from the query's field arrays.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WelcomePromoDataMapper : ResponseFieldMapper<WelcomePromoDataQuery.Data> {

    override fun map(reader: ResponseReader): WelcomePromoDataQuery.Data {
        // Every field on this path is required. A null object from either readObject call, or any
        // null string, throws NullPointerException, so a partial response fails the whole mapping
        // instead of yielding defaults.
        val miscellaneous = reader.readObject(WelcomePromoDataQuery.Data.RESPONSE_FIELDS[0]) { miscReader ->
            WelcomePromoDataQuery.Miscellaneous(
                miscReader.readString(WelcomePromoDataQuery.Miscellaneous.RESPONSE_FIELDS[0])!!,
                miscReader.readObject(WelcomePromoDataQuery.Miscellaneous.RESPONSE_FIELDS[1]) { popupReader ->
                    WelcomePromoDataQuery.WelcomePopup(
                        __typename = popupReader.readString(WelcomePromoDataQuery.WelcomePopup.fields[0])!!,
                        title = popupReader.readString(WelcomePromoDataQuery.WelcomePopup.fields[1])!!,
                        subTitle = popupReader.readString(WelcomePromoDataQuery.WelcomePopup.fields[2])!!,
                        termsAndConditions = popupReader.readString(WelcomePromoDataQuery.WelcomePopup.fields[3])!!,
                        cta = popupReader.readString(WelcomePromoDataQuery.WelcomePopup.fields[4])!!,
                        mobileImage = popupReader.readString(WelcomePromoDataQuery.WelcomePopup.fields[5])!!
                    )
                }!!
            )
        }!!
        return WelcomePromoDataQuery.Data(miscellaneous)
    }
}
