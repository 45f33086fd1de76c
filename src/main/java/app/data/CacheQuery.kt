/*
 * Lets callers run SQL and turn the prepared statement into any result with a supplied block.
 */
package app.data

import androidx.sqlite.SQLiteStatement

interface CacheQuery {
    suspend fun <R> queryCache(sql: String, block: (SQLiteStatement) -> R): R
}
