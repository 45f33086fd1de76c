package app.cart.input

import customfield.CustomFieldInputMarshaller
import java.io.IOException

/**
 * Writes each custom field as a separate list item, keeping list order.
 */
class CustomFieldInputListWriter(
  val customFields: List<CustomFieldInput>
) : u4.d_2.b_2 {

  @Throws(IOException::class)
  override fun a(listItemWriter: u4.d_2.a_2) {
    customFields.forEach { listItemWriter.a(CustomFieldInputMarshaller(it)) }
  }
}
