/*
 * Writes every target held by the source draft into an Apollo input list as a ShippingTargetWriter
 * object, in the draft's own order.
 */
package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import app.shippingtarget.ShippingTargetWriter

class CartItemListWriter(
    val source: ItemShippingDetailsDraft,
) : Function1<InputFieldWriter.ListItemWriter, Unit> {
  public override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (target in this.source.targets) {
      listItemWriter.writeObject(ShippingTargetWriter(target))
    }
  }
}
