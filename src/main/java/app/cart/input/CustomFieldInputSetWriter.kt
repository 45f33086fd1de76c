/*
 * Turns a list of CustomFieldInput into GraphQL list elements, one object per entry, each
 * marshalled by CustomFieldInputMarshaller.
 */
package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import customfield.CustomFieldInputMarshaller
import java.io.IOException

class CustomFieldInputSetWriter(
  val customFields: List<CustomFieldInput>
) : InputFieldWriter.ListWriter {

  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    // Keeps list order; an empty list writes nothing.
    customFields.forEach { listItemWriter.writeObject(CustomFieldInputMarshaller(it)) }
  }
}
