/*
 * Maps the miscellaneous query result into MiscellaneousData, taking the delivery, returns,
 * shipping, offers and payment texts from its pdp part.
 */
package app.shop

import app.graphql.MiscellaneousQuery
import app.home2.MiscellaneousData
import app.home2.SizeFitsSmallData
import io.reactivex.rxjava3.functions.Function

object MiscellaneousMapper : Function<MiscellaneousQuery.Miscellaneous, MiscellaneousData> {
    override fun apply(miscellaneous: MiscellaneousQuery.Miscellaneous): MiscellaneousData {
        val content = miscellaneous.pdp
        return MiscellaneousData(
            content.delivery,
            content.returns,
            content.shipping,
            content.drateroOffers.map { it as String },
            ArrayList(content.paymentAndShipping.map { MiscellaneousData.PaymentAndShippingItem(it.title, it.copy) }),
            miscellaneous.checkoutMessage,
            SizeFitsSmallData(
                brandSizeFitSmallList = content.brandSizeFitSmallList.orEmpty().toSet(),
                categoriesSizeFitSmallList = content.categoriesSizeFitSmallList.orEmpty().toSet()
            )
        )
    }
}
