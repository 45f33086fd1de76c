/*
 * Fills an Apollo input list with one ItemShippingAddressTargetDraftWriter object per entry of
 * items, in list order.
 */
package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import app.addresstarget.ItemShippingAddressTargetDraftWriter
import java.io.IOException

class ShippingTargetListWriter(
	val items: List<ItemShippingAddressTargetDraft>
) : InputFieldWriter.ListWriter {
	/**
	 * An empty items list writes no entries.
	 */
	@Throws(IOException::class)
	public override fun write(outputStream: InputFieldWriter.ListItemWriter) {
		for (draft in this.items) {
			outputStream.writeObject(ItemShippingAddressTargetDraftWriter())
		}
	}
}
