/*
 * Writes a list of product labels to an Apollo list item writer as one object per entry, in list
 * order.
 */
package app.graphql.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import app.rx.handlers.PresenterCallbacks
import java.io.IOException

class ProductLabelListWriter(val labels: List<ProductLabelInput?>) : InputFieldWriter.ListWriter {

    @Throws(IOException::class)
    override fun write(writer: InputFieldWriter.ListItemWriter) {
        for (label in labels) {
            // A null entry is written as a null object, and any other label is wrapped in
            // PresenterCallbacks with 1.
            writer.writeObject(label?.let { PresenterCallbacks(it, 1) })
        }
    }

}
