package app.cart.input

import java.io.IOException
import u4.d_2

public class CartUpdateActionList(
	public val actions: List<CustomFieldInput>
) : d_2.b_2 {
	
	// Writes every entry as an object item of the list.
	@Throws(IOException::class)
	public override fun a(listItemWriter: d_2.a_2) {
		// Entries are written in list order. An empty list writes no items.
		actions.forEach {
			listItemWriter.a(it.writable())
		}
	}
}
