package app.cart.input

/**
 * List item writer for a [ChangeCartLineItemsOrder].
 */
class LineItemOrderFieldWriter(
  val lineItemOrder: ChangeCartLineItemsOrder
) : dn.l_2<u4.d_2.a_2, Unit> {

  // Always fails: [lineItemOrder] carries no order to write.
  override fun invoke(listItemWriter: u4.d_2.a_2) {
    // Always throws, so any caller passing this writer fails on its first invocation.
    throw NullPointerException()
  }
}
