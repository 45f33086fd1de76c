package json

import com.algolia.search.helper.deserialize
import com.algolia.search.model.response.ResponseSearch
import kotlinx.serialization.KSerializer

/** Decodes the hits of a search response into the app's records. */
object JsonDecoder {
    fun <T> decode(hits: List<ResponseSearch.Hit>, serializer: KSerializer<T>): List<T> = hits.deserialize(serializer)
}
