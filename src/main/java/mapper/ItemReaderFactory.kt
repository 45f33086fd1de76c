package mapper

import app.brand.CatalogProductResult
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The item readers that ModelReaderFactory asks for; [index] 8 reads a label of a catalog product
 * card, its fields at the positions of CatalogProductResult.Label.fields. Another index throws
 * IllegalArgumentException.
 */
class ItemReaderFactory(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        8 -> (input as ResponseReader).let { reader ->
            val f = CatalogProductResult.Label.fields
            CatalogProductResult.Label(reader.readString(f[0])!!, reader.readString(f[1])!!, reader.readString(f[2])!!,
                reader.readString(f[3])!!, reader.readInt(f[4])!!, reader.readString(f[5]), reader.readString(f[6]),
                reader.readString(f[7]))
        }
        else -> throw IllegalArgumentException("No item reader $index")
    }
}
