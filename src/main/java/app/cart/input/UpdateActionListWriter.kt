/*
 * Writes each draft in items as one object element, in list order, wrapped in ShippingTargetWriter
 * (imported as ShippingTargetDraftWritable); an empty list writes no elements.
 */
package app.cart.input

import java.io.IOException
import app.shippingtarget.ShippingTargetWriter as ShippingTargetDraftWritable
import com.apollographql.apollo.api.internal.InputFieldWriter

class UpdateActionListWriter(val items: List<ShippingTargetDraft>) : InputFieldWriter.ListWriter {
    /**
     * An IOException from the item writer stops the loop part way and passes up to the caller.
     */
    @Throws(IOException::class)
    override fun write(writer: InputFieldWriter.ListItemWriter) {
        for (item in items) {
            writer.writeObject(ShippingTargetDraftWritable(item))
        }
    }
}
