/*
 * Runs SQL through queryCache, stepping the statement once and ignoring the result.
 */
package app.data

suspend fun CacheQuery.execute(sql: String) {
    queryCache(sql, FieldMapper(0))
}
