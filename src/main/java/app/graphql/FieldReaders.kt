package app.graphql

import app.brand.HomePageBrandResult
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The object readers that ResponseMappers asks for; [index] 3 reads a label of a home page brand,
 * its fields at the positions of HomePageBrandResult.Label.fields. Another index throws
 * IllegalArgumentException.
 */
class FieldReaders(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        3 -> (input as ResponseReader).let { reader ->
            val f = HomePageBrandResult.Label.fields
            HomePageBrandResult.Label(reader.readString(f[0])!!, reader.readString(f[1])!!, reader.readString(f[2])!!,
                reader.readString(f[3])!!, reader.readString(f[4]), reader.readInt(f[5])!!)
        }
        else -> throw IllegalArgumentException("No field reader $index")
    }
}
