/*
 * Maps the shipping method details query result to ShippingMethodDetailsData, parsing each Pudo's
 * value string as JSON details and passing fietskoeriers through unchanged.
 */
package app.shop

import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData.Pudo
import app.graphql.ShippingMethodDetailsQuery
import app.remoteconfig.JsonConfig
import io.reactivex.rxjava3.functions.Function
import kotlinx.serialization.decodeFromString

object ShippingMethodMapper2 : Function<ShippingMethodDetailsQuery.ShippingMethodDetails, ShippingMethodDetailsData>
{
    override fun apply(result: ShippingMethodDetailsQuery.ShippingMethodDetails): ShippingMethodDetailsData
    {
        return ShippingMethodDetailsData(
            pudos = result.pudos?.mapNotNull {
                Pudo(
                    it.name,
                    it.value,
                    details = (if (it.value.isEmpty()) null else JsonConfig.jsonSerializer.decodeFromString<Pudo.Details?>(it.value))
                        ?: return@mapNotNull null
                )
            },
            fietskoeriers = result.fietskoeriers
        )
    }
}
