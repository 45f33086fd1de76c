/*
 * Writes each string of the list to an Apollo list item writer in order, passing null entries
 * through as they are.
 */
package app.graphql.input

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class StringListWriter(val values: List<String?>) : InputFieldWriter.ListWriter {

    @Throws(IOException::class)
    override fun write(writer: InputFieldWriter.ListItemWriter) {
        for (value in values) {
            writer.writeString(value)
        }
    }
}
