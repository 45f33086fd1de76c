/*
 * Stand-in part (see AlgoliaSearchClient): reads the `filters` string of a query, in the search
 * service's filter syntax (facet `attr:value`, `attr:low TO high`, numeric `attr >= n`, NOT, AND,
 * OR, parentheses), and tests a record against it.
 */
package stubs.algolia

import kotlinx.serialization.json.JsonObject

sealed class FilterExpression {

    abstract fun matches(record: JsonObject): Boolean

    private object All : FilterExpression() {
        override fun matches(record: JsonObject) = true
    }

    private class Not(val inner: FilterExpression) : FilterExpression() {
        override fun matches(record: JsonObject) = !inner.matches(record)
    }

    private class And(val parts: List<FilterExpression>) : FilterExpression() {
        override fun matches(record: JsonObject) = parts.all { it.matches(record) }
    }

    private class Or(val parts: List<FilterExpression>) : FilterExpression() {
        override fun matches(record: JsonObject) = parts.any { it.matches(record) }
    }

    private class Condition(val text: String) : FilterExpression() {
        override fun matches(record: JsonObject): Boolean {
            val range = Regex("^(.+?)\\s*:\\s*(-?[0-9.]+)\\s+TO\\s+(-?[0-9.]+)$").find(text)
            if (range != null) {
                val (attribute, low, high) = range.destructured
                val name = LocalIndex.unquote(attribute)
                return LocalIndex.compareNumber(record, name, ">=", low.toDouble()) &&
                    LocalIndex.compareNumber(record, name, "<=", high.toDouble())
            }
            val numeric = Regex("^(.+?)\\s*(<=|>=|!=|=|<|>)\\s*(-?[0-9.]+)$").find(text)
            if (numeric != null && LocalIndex.separatorIndex(text) < 0) {
                val (attribute, op, number) = numeric.destructured
                return LocalIndex.compareNumber(record, LocalIndex.unquote(attribute), op, number.toDouble())
            }
            val colon = LocalIndex.separatorIndex(text)
            // A condition in no known form passes every record here. Algolia answers a malformed
            // filter with an error.
            if (colon < 0) return true
            val attribute = LocalIndex.unquote(text.substring(0, colon))
            return LocalIndex.hasValue(record, attribute, LocalIndex.unquote(text.substring(colon + 1)))
        }
    }

    private class Parser(text: String) {
        private val tokens = tokenize(text)
        private var position = 0

        fun parse(): FilterExpression = if (tokens.isEmpty()) All else parseOr()

        private fun peek() = tokens.getOrNull(position)

        private fun parseOr(): FilterExpression {
            val parts = mutableListOf(parseAnd())
            while (peek() == "OR") { position++; parts.add(parseAnd()) }
            return if (parts.size == 1) parts.single() else Or(parts)
        }

        private fun parseAnd(): FilterExpression {
            val parts = mutableListOf(parseUnary())
            while (peek() == "AND") { position++; parts.add(parseUnary()) }
            return if (parts.size == 1) parts.single() else And(parts)
        }

        private fun parseUnary(): FilterExpression {
            // A missing operand counts as true and a missing closing parenthesis is skipped over.
            // Algolia rejects such a filter.
            return when (val token = tokens.getOrNull(position++)) {
                null -> All
                "NOT" -> Not(parseUnary())
                "(" -> parseOr().also { if (peek() == ")") position++ }
                else -> Condition(token)
            }
        }

        /** Splits into "(", ")", AND, OR, NOT and whole conditions; quotes keep their content. */
        private fun tokenize(text: String): List<String> {
            val result = mutableListOf<String>()
            val current = StringBuilder()
            fun flush() {
                val condition = current.toString().trim()
                if (condition.isNotEmpty()) {
                    // A condition such as `price: 1 TO 5` holds spaces; keywords stand alone.
                    val words = Regex("\\s+").split(condition)
                    val pending = StringBuilder()
                    for (word in words) {
                        if (word == "AND" || word == "OR" || word == "NOT") {
                            if (pending.isNotBlank()) result.add(pending.toString().trim())
                            pending.clear()
                            result.add(word)
                        } else {
                            pending.append(word).append(' ')
                        }
                    }
                    if (pending.isNotBlank()) result.add(pending.toString().trim())
                }
                current.clear()
            }
            var quoted = false
            for (char in text) {
                when {
                    char == '"' -> { quoted = !quoted; current.append(char) }
                    quoted -> current.append(if (char == ' ') '\u0000' else char)
                    char == '(' || char == ')' -> { flush(); result.add(char.toString()) }
                    else -> current.append(char)
                }
            }
            flush()
            return result.map { it.replace('\u0000', ' ') }
        }
    }

    companion object {
        fun parse(filters: String?): FilterExpression = if (filters.isNullOrBlank()) All else Parser(filters).parse()
    }
}
