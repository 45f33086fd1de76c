package app.cart.input

import app.addresstarget.ItemShippingAddressTargetDraftWriter
import java.io.IOException

class ShippingTargetListWriter(
	val items: List<ItemShippingAddressTargetDraft>
) : u4.d_2.b_2 {
	@Throws(IOException::class)
	public override fun a(outputStream: u4.d_2.a_2) {
		// One ItemShippingAddressTargetDraftWriter is written per item, so an empty list writes
		// nothing.
		for (draft in this.items) {
			outputStream.a(ItemShippingAddressTargetDraftWriter())
		}
	}
}
