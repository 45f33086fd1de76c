package app.cart.input

import app.shippingmethod.ShippingMethodTargetDraftWriter
import java.io.IOException

class CustomerListWriter(val items: List<ShippingMethodTargetDraft>) : u4.d_2.b_2 {
  @Throws(IOException::class)
  override fun a(outputStream: u4.d_2.a_2) {
    // Writes one ShippingMethodTargetDraftWriter per item, so the output count matches the list
    // size.
    for (draft in items) {
      outputStream.a(ShippingMethodTargetDraftWriter())
    }
  }
}
