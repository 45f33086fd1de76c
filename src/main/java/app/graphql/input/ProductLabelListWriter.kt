package app.graphql.input

import app.rx.handlers.PresenterCallbacks
import java.io.IOException

/**
 * Null labels are written as null; others are wrapped with kind 1 before writing.
 */
class ProductLabelListWriter(val labels: List<ProductLabelInput?>) : u4.d_2.b_2 {

    @Throws(IOException::class)
    override fun a(writer: u4.d_2.a_2) {
        for (label in labels) {
            writer.a(label?.let { PresenterCallbacks(it, 1) })
        }
    }

}
