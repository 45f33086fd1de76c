package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * List item writer for a [ChangeCartLineItemsOrder].
 */
class LineItemOrderFieldWriter(
  val lineItemOrder: ChangeCartLineItemsOrder
) : Function1<InputFieldWriter.ListItemWriter, Unit> {

  // Always fails: [lineItemOrder] carries no order to write.
  override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
    // Always throws, so any caller passing this writer fails on its first invocation.
    throw NullPointerException()
  }
}
