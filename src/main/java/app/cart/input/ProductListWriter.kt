package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import customfield.CustomFieldInputMarshaller
import java.io.IOException

class ProductListWriter(val items: List<CustomFieldInput>) : InputFieldWriter.ListWriter {
	@Throws(IOException::class)
	override fun write(sink: InputFieldWriter.ListItemWriter) {
		// Writes one CustomFieldInputMarshaller per entry, in list order; an empty list writes
		// nothing.
		for (value in items) {
			sink.writeObject(CustomFieldInputMarshaller(value))
		}
	}
}
