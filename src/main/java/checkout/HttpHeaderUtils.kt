/*
 * Groups ktor header helpers, a whitespace normaliser and an index-to-position mapping on a class
 * whose cache methods store and return nothing.
 */
package checkout

import cache.FileCache
import io.ktor.client.statement.HttpResponse
import java.io.File
import java.util.regex.Pattern
import json.JsonWritable
import json.JsonWriter
import keys.CacheKey
import io.ktor.http.ContentType
import io.ktor.http.HttpMessage
import io.ktor.http.parseHeaderValue
import writers.CacheWriter

class HttpHeaderUtils : JsonWritable, FileCache {

    /**
     * Discards every write, so get never finds an entry.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {}

    override fun get(key: CacheKey): File? = null

    override fun writeTo(writer: JsonWriter) {
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun HttpResponse.parseCacheControl(): List<*> {
            // An absent Cache-Control header yields an empty list rather than null.
            return headers.get("Cache-Control")
                ?.let { parseHeaderValue(it) }
                ?: emptyList<Any?>()
        }

        @JvmStatic
        fun HttpMessage.parseContentType(): ContentType? {
            return headers.get("Content-Type")?.let { ContentType.parse(it) }
        }

        @JvmStatic
        fun normalizeWhitespace(input: String): String {
            // One whitespace character plus any spaces after it becomes one space, so "a\t  b"
            // becomes "a b"; runs of tabs or newlines are still replaced one character at a time.
            return Pattern.compile("\\s *").matcher(input).replaceAll(" ")
        }

        // Maps a zero-based index to its one-based value; anything else falls back to 1.
        @JvmStatic
        fun mapToPosition(layoutParam: Int) = when (layoutParam) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> 1
        }
    }
}
