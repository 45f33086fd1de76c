package app.graphql.input

import java.io.IOException

/**
 * Writes each string in list order; null entries are passed to the writer as they are.
 */
class StringListWriter(val values: List<String?>) : u4.d_2.b_2 {

    @Throws(IOException::class)
    override fun a(writer: u4.d_2.a_2) {
        for (value in values) {
            writer.b(value)
        }
    }
}
