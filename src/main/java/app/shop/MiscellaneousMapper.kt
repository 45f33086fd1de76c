package app.shop

import app.graphql.MiscellaneousQuery
import app.home2.MiscellaneousData
import app.home2.SizeFitsSmallData
import io.reactivex.rxjava3.functions.Function

object MiscellaneousMapper : Function<MiscellaneousQuery.Miscellaneous, MiscellaneousData> {
    override fun apply(miscellaneous: MiscellaneousQuery.Miscellaneous): MiscellaneousData {
        val content = miscellaneous.content
        return MiscellaneousData(
            content.title,
            content.subtitle,
            content.description,
            content.highlights.toList(),
            content.paymentAndShipping.map { MiscellaneousData.PaymentAndShippingItem(it.icon, it.text) },
            miscellaneous.footer,
            SizeFitsSmallData(
                items = content.sizeFitsSmallItems?.filterNotNull()?.toSet().orEmpty(),
                brands = content.sizeFitsSmallBrands?.filterNotNull()?.toSet().orEmpty()
            )
        )
    }
}
