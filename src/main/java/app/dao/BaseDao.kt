/*
 * Generic update, single insert and batch insert contract for entity DAOs.
 */
package app.dao

interface BaseDao<T : Any> {
  @JvmSuppressWildcards
  public fun update(obj: T): Int

  @JvmSuppressWildcards
  public fun insert(obj: T): Long

  public fun insertAll(list: List<T>): Unit
}
