package parser

import com.apollographql.apollo.api.internal.ResponseReader
import content.ComponentFields

/**
 * The fragment readers that ModelReaderFactory asks for; [index] 8 reads the ComponentFields
 * fragment of a section group's component. Another index throws IllegalArgumentException.
 */
class FieldsReaderFactory(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        8 -> ComponentFields.fromReader(input as ResponseReader)
        else -> throw IllegalArgumentException("No fields reader $index")
    }
}
