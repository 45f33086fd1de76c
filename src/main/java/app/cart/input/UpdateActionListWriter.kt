package app.cart.input

import java.io.IOException
import mapping.ShippingTargetDraftWritable
import u4.d_2

/**
 * Writes one ShippingTargetDraftWritable per item, in list order. An empty list writes nothing.
 */
class UpdateActionListWriter(val items: List<ShippingTargetDraft>) : d_2.b_2 {
    @Throws(IOException::class)
    override fun a(writer: d_2.a_2) {
        // Any IOException from the writer stops the loop and propagates, leaving earlier items
        // written.
        for (item in items) {
            writer.a(ShippingTargetDraftWritable(item))
        }
    }
}
