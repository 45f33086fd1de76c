package app.cart.input

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldWriter as d_2

public class CartUpdateActionList(
	public val actions: List<CustomFieldInput>
) : d_2.ListWriter {
	
	// Writes every entry as an object item of the list.
	@Throws(IOException::class)
	public override fun write(listItemWriter: d_2.ListItemWriter) {
		// Entries are written in list order. An empty list writes no items.
		actions.forEach {
			listItemWriter.writeObject(it.marshaller())
		}
	}
}
