/*
 * Fills an Apollo input list by writing one ShippingMethodTargetDraftWriter object for each entry
 * of items, in list order; an empty list writes nothing.
 */
package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import app.shippingmethod.ShippingMethodTargetDraftWriter
import java.io.IOException

class CustomerListWriter(val items: List<ShippingMethodTargetDraft>) : InputFieldWriter.ListWriter {
  /**
   * The IOException declaration lets Java callers see what write may throw.
   */
  @Throws(IOException::class)
  override fun write(outputStream: InputFieldWriter.ListItemWriter) {
    for (draft in items) {
      outputStream.writeObject(ShippingMethodTargetDraftWriter())
    }
  }
}
