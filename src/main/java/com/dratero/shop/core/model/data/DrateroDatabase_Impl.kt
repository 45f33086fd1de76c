/*
 * Serves the Room database's five DAOs, each built lazily on first request and then shared by
 * every later call. The same five tables are named both for clearing and for invalidation
 * tracking. Opening connections is handed to DatabaseSchemaCallback, which receives this instance.
 * No auto-migrations are supplied.
 */
package com.dratero.shop.core.model.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.dao.BrandDao
import app.dao.BrandDaoImpl as BrandDao_Impl
import app.dao.CartDao
import app.dao.CartDaoImpl as CartDao_Impl
import app.dao.CategoryDao
import app.dao.CategoryDaoImpl as CategoryDao_Impl
import app.dao.EntityDao
import app.dao.FavouriteBrandDaoImpl as FavouriteBrandDao_Impl
import app.dao.FavouriteProductDao
import app.dao.FavouriteProductDaoImpl as FavouriteProductDao_Impl
import app.shop.DatabaseSchemaCallback
import kotlin.reflect.KClass

public class DrateroDatabase_Impl : DrateroDatabase() {
  /**
   * Lazy uses its default synchronized mode, so concurrent first calls still build one
   * implementation, which is given this database.
   */
  private val brandDao: Lazy<BrandDao> = lazy {
    BrandDao_Impl(this)
  }

  private val cartDao: Lazy<CartDao> = lazy {
    CartDao_Impl(this)
  }

  private val categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  private val favouriteProductDao: Lazy<FavouriteProductDao> = lazy {
    FavouriteProductDao_Impl(this)
  }

  private val favouriteBrandDao: Lazy<EntityDao> = lazy {
    FavouriteBrandDao_Impl(this)
  }

  override fun clearAllTables() {
    // Clears by table name; these are the same five tables the invalidation tracker is built with.
    super.performClear(false, "Brand", "Cart", "Category", "FavouriteProduct", "FavouriteBrand")
  }

  /**
   * Lets the open delegate set up the invalidation tracker's log table on each opened connection.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate =
      DatabaseSchemaCallback(this)

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no shadow tables or views are registered, so only the five named
    // tables are watched.
    val map = LinkedHashMap<String, String>()
    val map1 = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(
      this,
      map,
      map1,
      "Brand",
      "Cart",
      "Category",
      "FavouriteProduct",
      "FavouriteBrand",
    )
  }

  /**
   * Fresh empty collections mean no auto-migration runs and no spec classes are required.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      LinkedHashSet<KClass<out AutoMigrationSpec>>()

  override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>,
      List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // Each key is a DAO interface; EntityDao is paired with the favourite-brand implementation,
    // matching the field that backs it.
    map[BrandDao::class] = BrandDao_Impl.getRequiredConverters()
    map[CartDao::class] = CartDao_Impl.getRequiredConverters()
    map[CategoryDao::class] = CategoryDao_Impl.getRequiredConverters()
    map[FavouriteProductDao::class] = FavouriteProductDao_Impl.getRequiredConverters()
    map[EntityDao::class] = FavouriteBrandDao_Impl.getRequiredConverters()
    return map
  }

  /**
   * Every accessor reads its Lazy, so the first call builds the DAO and later calls return that
   * same instance.
   */
  public override fun cartDao(): BrandDao = this.brandDao.value

  public override fun favouriteDao(): CartDao = this.cartDao.value

  public override fun categoryDao(): CategoryDao = this.categoryDao.value

  public override fun brandDao(): EntityDao = this.favouriteBrandDao.value

  public override fun userDao(): FavouriteProductDao = this.favouriteProductDao.value
}
