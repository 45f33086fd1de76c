package app.cart.input

import app.shippingtarget.ShippingTargetWriter

class CartItemListWriter(
    val source: ItemShippingDetailsDraft,
) : Function1<u4.d_2.a_2, Unit> {
  public override fun invoke(listItemWriter: u4.d_2.a_2) {
    // Writes one ShippingTargetWriter per entry of source.targets, keeping their order.
    for (target in this.source.targets) {
      listItemWriter.a(ShippingTargetWriter(target))
    }
  }
}
