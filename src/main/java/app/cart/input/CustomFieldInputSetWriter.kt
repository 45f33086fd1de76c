package app.cart.input

import customfield.CustomFieldInputMarshaller
import java.io.IOException

/**
 * Writes one item per custom field; an empty list writes no items.
 */
class CustomFieldInputSetWriter(
  val customFields: List<CustomFieldInput>
) : u4.d_2.b_2 {

  @Throws(IOException::class)
  override fun a(listItemWriter: u4.d_2.a_2) {
    customFields.forEach { listItemWriter.a(CustomFieldInputMarshaller(it)) }
  }
}
