package app.cart.input

import app.customfield.CustomFieldInputWriter
import java.io.IOException

class ProductListWriter(val items: List<CustomFieldInput>) : u4.d_2.b_2 {
	@Throws(IOException::class)
	override fun a(sink: u4.d_2.a_2) {
		// Writes one CustomFieldInputWriter per entry, in list order; an empty list writes
		// nothing.
		for (value in items) {
			sink.a(CustomFieldInputWriter(value))
		}
	}
}
