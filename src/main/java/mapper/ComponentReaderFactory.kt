package mapper

import com.apollographql.apollo.api.internal.ResponseReader
import content.ComponentFields

/**
 * The fragment readers that ModelReaderFactory asks for; [index] 7 reads the ComponentFields
 * fragment of a page component. Another index throws IllegalArgumentException.
 */
class ComponentReaderFactory(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        7 -> ComponentFields.fromReader(input as ResponseReader)
        else -> throw IllegalArgumentException("No component reader $index")
    }
}
