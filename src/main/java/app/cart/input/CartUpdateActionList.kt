package app.cart.input

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldWriter

public class CartUpdateActionList(
	public val actions: List<CustomFieldInput>
) : InputFieldWriter.ListWriter {
	
	// Writes every entry as an object item of the list.
	@Throws(IOException::class)
	public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
		// Entries are written in list order. An empty list writes no items.
		actions.forEach {
			listItemWriter.writeObject(it.marshaller())
		}
	}
}
