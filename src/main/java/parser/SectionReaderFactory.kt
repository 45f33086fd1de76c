package parser

import com.apollographql.apollo.api.internal.ResponseReader
import content.PageContent

/**
 * The section readers that ResponseReaderFactory asks for; [index] 6 reads the data object of a
 * content page's section. Another index throws IllegalArgumentException.
 */
class SectionReaderFactory(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        6 -> PageContent.SectionData.fromReader(input as ResponseReader)
        else -> throw IllegalArgumentException("No section reader $index")
    }
}
