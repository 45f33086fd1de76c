package app.data

import androidx.sqlite.SQLiteStatement as Statement

interface CacheQuery {
    /**
     * Runs block with a statement prepared from sql and returns whatever block returns.
     */
    suspend fun <R> queryCache(sql: String, block: (Statement) -> R): R
}
