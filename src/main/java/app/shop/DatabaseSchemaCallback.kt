/*
 * Defines the on-disk schema of the local database at version 20, with five tables: Brand, Cart,
 * Category, FavouriteProduct and FavouriteBrand. Room drives these hooks while it opens the
 * database. createAllTables and dropAllTables build and remove the tables, and onPreMigrate clears
 * sync triggers before a migration. onValidateSchema compares each live table with the expected
 * layout, and onOpen hands every opened connection to the database's invalidation tracker. Each
 * table is defined twice, as SQL in createAllTables and as column maps in onValidateSchema, and
 * the two must agree column for column.
 */
package app.shop

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dratero.shop.core.model.data.DrateroDatabase_Impl

/**
 * The first argument is the schema version. The first string must equal the hash that
 * createAllTables writes into room_master_table.
 */
class DatabaseSchemaCallback(database: DrateroDatabase_Impl) :
    RoomOpenDelegate(
        20,
        "af34cc101cfa64d16c98296a2a56d412",
        "58f0478a340fb2f43848d4400aafc256",
    ) {
    /**
     * Held only so that onOpen can reach the database's invalidation tracker.
     */
    private val database: DrateroDatabase_Impl

    init {
        this.database = database
    }

    /**
     * Each CREATE uses IF NOT EXISTS, so running it over existing tables leaves them and their
     * data unchanged instead of failing.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // Brand is keyed by id. Ratings, certifications, language and brandSaleType may be NULL,
        // which matches the flags in onValidateSchema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Brand` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `aboutImageUrl` TEXT, `aboutDescription` TEXT NOT NULL, `genders` TEXT NOT NULL, `designer` INTEGER NOT NULL, `animalsRating` INTEGER, `peopleRating` INTEGER, `planetRating` INTEGER, `overallRating` INTEGER, `certifications` TEXT, `language` TEXT, `brandSaleType` TEXT, PRIMARY KEY(`id`))",
        )
        // Cart's primary key is userId, not the nullable cartId. So each user has at most one row,
        // and a row can exist before the cart has an id.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Cart` (`cartId` TEXT, `items` TEXT NOT NULL, `warnings` TEXT NOT NULL, `summary` TEXT, `shippingAddress` TEXT, `billingAddress` TEXT, `shippingMethodKey` TEXT, `shippingPudoKey` TEXT, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))",
        )
        // Unlike Brand, Category declares language NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `categoryPageId` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        // Only id, slug, createdAt, name, price, currency, brand and available are required.
        // createdAt and available are stored as INTEGER, and prices as REAL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `FavouriteProduct` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `favouriteItemId` TEXT, `createdAt` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `regularPrice` REAL, `currency` TEXT NOT NULL, `brand` TEXT NOT NULL, `sizes` TEXT, `thumbnail` TEXT, `labels` TEXT, `sku` TEXT, `isPersonalised` INTEGER, `productDiscount` REAL, `productShopTypes` TEXT, `productKidsGenders` TEXT, `url` TEXT, `available` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
        // Compared with Brand, genders is nullable here. The about, language and brandSaleType
        // columns are absent, and favouriteItemId, imageUrl and coverUrl are added.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `FavouriteBrand` (`id` TEXT NOT NULL, `favouriteItemId` TEXT, `slug` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `imageUrl` TEXT, `coverUrl` TEXT, `genders` TEXT, `designer` INTEGER NOT NULL, `animalsRating` INTEGER, `peopleRating` INTEGER, `planetRating` INTEGER, `overallRating` INTEGER, `certifications` TEXT, PRIMARY KEY(`id`))",
        )
        // room_master_table holds the identity hash that Room checks when it opens the database.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE keeps a single row under the fixed id, so repeated creation overwrites
        // the stored hash instead of adding rows. The hash must match the first string given to
        // the constructor.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af34cc101cfa64d16c98296a2a56d412')",
        )
    }

    /**
     * Only the five entity tables are dropped. room_master_table stays, and its row is later
     * overwritten by createAllTables.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Brand`")
        connection.execSQL("DROP TABLE IF EXISTS `Cart`")
        connection.execSQL("DROP TABLE IF EXISTS `Category`")
        connection.execSQL("DROP TABLE IF EXISTS `FavouriteProduct`")
        connection.execSQL("DROP TABLE IF EXISTS `FavouriteBrand`")
    }

    /**
     * No seed data or extra setup runs after the tables are created.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open and passes the connection to the helper below.
        internalInitInvalidationTracker(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        // Collects trigger names, despite the variable's name. The list is fully read, and its
        // statement closed by use, before any DROP runs, so the schema is not changed while the
        // query is still stepping.
        val tableNames: List<String> = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
                while (_stmt.step()) {
                    add(_stmt.getText(0))
                }
            }
        }
        for (triggerName: String in tableNames) {
            // Only triggers with this prefix are dropped and all others stay. With no such
            // triggers present, the loop does nothing.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
            }
        }
    }

    /**
     * Nothing further runs after a migration.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Tables are checked in a fixed order: Brand, Cart, Category, FavouriteProduct,
     * FavouriteBrand. The first mismatch returns at once, so at most one difference is reported
     * per run. For example, if the stored Brand table lacks brandSaleType, read returns columns
     * that differ from _columnsBrand. The result is then false with both layouts in its message,
     * and Cart is never read.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsBrand: MutableMap<String, Column> = mutableMapOf()
        // In each Column, the boolean is the NOT NULL flag. The next number is the column's
        // position in the primary key: 1 for the key column and 0 for all others. Both values must
        // match the SQL in createAllTables.
        _columnsBrand.put("id", Column("id", "TEXT", true, 1, null, 1))
        _columnsBrand.put("slug", Column("slug", "TEXT", true, 0, null, 1))
        _columnsBrand.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsBrand.put("logoUrl", Column("logoUrl", "TEXT", true, 0, null, 1))
        _columnsBrand.put("aboutImageUrl", Column("aboutImageUrl", "TEXT", false, 0, null, 1))
        _columnsBrand.put("aboutDescription", Column("aboutDescription", "TEXT", true, 0, null, 1))
        _columnsBrand.put("genders", Column("genders", "TEXT", true, 0, null, 1))
        _columnsBrand.put("designer", Column("designer", "INTEGER", true, 0, null, 1))
        _columnsBrand.put("animalsRating", Column("animalsRating", "INTEGER", false, 0, null, 1))
        _columnsBrand.put("peopleRating", Column("peopleRating", "INTEGER", false, 0, null, 1))
        _columnsBrand.put("planetRating", Column("planetRating", "INTEGER", false, 0, null, 1))
        _columnsBrand.put("overallRating", Column("overallRating", "INTEGER", false, 0, null, 1))
        _columnsBrand.put("certifications", Column("certifications", "TEXT", false, 0, null, 1))
        _columnsBrand.put("language", Column("language", "TEXT", false, 0, null, 1))
        _columnsBrand.put("brandSaleType", Column("brandSaleType", "TEXT", false, 0, null, 1))
        // Empty sets mean no foreign keys or indices are expected on Brand, and the same holds for
        // every table below.
        val _foreignKeysBrand: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesBrand: MutableSet<Index> = mutableSetOf()
        val _infoBrand: TableInfo = TableInfo("Brand", _columnsBrand, _foreignKeysBrand, _indicesBrand)
        // read inspects the live table through this connection and supplies the "found" side of
        // the comparison.
        val _existingBrand: TableInfo = read(connection, "Brand")
        // The message names the entity class, then lists the expected and found layouts one after
        // the other, so the differing column shows when the two are compared.
        if (!_infoBrand.equals(_existingBrand)) {
            return ValidationResult(false, buildString {
                append("Brand(com.dratero.shop.core.model.local.Brand).\n")
                append(" Expected:\n")
                append(_infoBrand)
                append("\n")
                append(" Found:\n")
                append(_existingBrand)
            })
        }
        val _columnsCart: MutableMap<String, Column> = mutableMapOf()
        _columnsCart.put("cartId", Column("cartId", "TEXT", false, 0, null, 1))
        _columnsCart.put("items", Column("items", "TEXT", true, 0, null, 1))
        _columnsCart.put("warnings", Column("warnings", "TEXT", true, 0, null, 1))
        _columnsCart.put("summary", Column("summary", "TEXT", false, 0, null, 1))
        _columnsCart.put("shippingAddress", Column("shippingAddress", "TEXT", false, 0, null, 1))
        _columnsCart.put("billingAddress", Column("billingAddress", "TEXT", false, 0, null, 1))
        _columnsCart.put("shippingMethodKey", Column("shippingMethodKey", "TEXT", false, 0, null, 1))
        _columnsCart.put("shippingPudoKey", Column("shippingPudoKey", "TEXT", false, 0, null, 1))
        // userId has primary-key position 1, matching PRIMARY KEY(`userId`) in the Cart SQL.
        // cartId is nullable and has position 0.
        _columnsCart.put("userId", Column("userId", "TEXT", true, 1, null, 1))
        val _foreignKeysCart: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesCart: MutableSet<Index> = mutableSetOf()
        val _infoCart: TableInfo = TableInfo("Cart", _columnsCart, _foreignKeysCart, _indicesCart)
        val _existingCart: TableInfo = read(connection, "Cart")
        if (!_infoCart.equals(_existingCart)) {
            return ValidationResult(false, buildString {
                append("Cart(com.dratero.shop.core.model.local.Cart).\n")
                append(" Expected:\n")
                append(_infoCart)
                append("\n")
                append(" Found:\n")
                append(_existingCart)
            })
        }
        val _columnsCategory: MutableMap<String, Column> = mutableMapOf()
        _columnsCategory.put("id", Column("id", "TEXT", true, 1, null, 1))
        _columnsCategory.put("slug", Column("slug", "TEXT", true, 0, null, 1))
        _columnsCategory.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsCategory.put("categoryPageId", Column("categoryPageId", "TEXT", true, 0, null, 1))
        // language is expected to be NOT NULL here, as in the Category SQL, while Brand's language
        // is nullable.
        _columnsCategory.put("language", Column("language", "TEXT", true, 0, null, 1))
        val _foreignKeysCategory: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesCategory: MutableSet<Index> = mutableSetOf()
        val _infoCategory: TableInfo = TableInfo("Category", _columnsCategory, _foreignKeysCategory,
            _indicesCategory)
        val _existingCategory: TableInfo = read(connection, "Category")
        if (!_infoCategory.equals(_existingCategory)) {
            return ValidationResult(false, buildString {
                append("Category(com.dratero.shop.core.model.local.Category).\n")
                append(" Expected:\n")
                append(_infoCategory)
                append("\n")
                append(" Found:\n")
                append(_existingCategory)
            })
        }
        // All nineteen columns of the FavouriteProduct SQL are listed, with the same nullability.
        // price and available are required, while regularPrice and productDiscount may be NULL.
        val _columnsFavouriteProduct: MutableMap<String, Column> = mutableMapOf()
        _columnsFavouriteProduct.put("id", Column("id", "TEXT", true, 1, null, 1))
        _columnsFavouriteProduct.put("slug", Column("slug", "TEXT", true, 0, null, 1))
        _columnsFavouriteProduct.put("favouriteItemId", Column("favouriteItemId", "TEXT", false, 0, null,
                1))
        _columnsFavouriteProduct.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsFavouriteProduct.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsFavouriteProduct.put("price", Column("price", "REAL", true, 0, null, 1))
        _columnsFavouriteProduct.put("regularPrice", Column("regularPrice", "REAL", false, 0, null, 1))
        _columnsFavouriteProduct.put("currency", Column("currency", "TEXT", true, 0, null, 1))
        _columnsFavouriteProduct.put("brand", Column("brand", "TEXT", true, 0, null, 1))
        _columnsFavouriteProduct.put("sizes", Column("sizes", "TEXT", false, 0, null, 1))
        _columnsFavouriteProduct.put("thumbnail", Column("thumbnail", "TEXT", false, 0, null, 1))
        _columnsFavouriteProduct.put("labels", Column("labels", "TEXT", false, 0, null, 1))
        _columnsFavouriteProduct.put("sku", Column("sku", "TEXT", false, 0, null, 1))
        _columnsFavouriteProduct.put("isPersonalised", Column("isPersonalised", "INTEGER", false, 0, null,
                1))
        _columnsFavouriteProduct.put("productDiscount", Column("productDiscount", "REAL", false, 0, null,
                1))
        _columnsFavouriteProduct.put("productShopTypes", Column("productShopTypes", "TEXT", false, 0, null,
                1))
        _columnsFavouriteProduct.put("productKidsGenders", Column("productKidsGenders", "TEXT", false, 0,
                null, 1))
        _columnsFavouriteProduct.put("url", Column("url", "TEXT", false, 0, null, 1))
        _columnsFavouriteProduct.put("available", Column("available", "INTEGER", true, 0, null, 1))
        val _foreignKeysFavouriteProduct: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesFavouriteProduct: MutableSet<Index> = mutableSetOf()
        val _infoFavouriteProduct: TableInfo = TableInfo("FavouriteProduct", _columnsFavouriteProduct,
            _foreignKeysFavouriteProduct, _indicesFavouriteProduct)
        val _existingFavouriteProduct: TableInfo = read(connection, "FavouriteProduct")
        if (!_infoFavouriteProduct.equals(_existingFavouriteProduct)) {
            return ValidationResult(false, buildString {
                append("FavouriteProduct(com.dratero.shop.core.model.local.FavouriteProduct).\n")
                append(" Expected:\n")
                append(_infoFavouriteProduct)
                append("\n")
                append(" Found:\n")
                append(_existingFavouriteProduct)
            })
        }
        // genders is expected to be nullable here, although Brand requires it.
        val _columnsFavouriteBrand: MutableMap<String, Column> = mutableMapOf()
        _columnsFavouriteBrand.put("id", Column("id", "TEXT", true, 1, null, 1))
        _columnsFavouriteBrand.put("favouriteItemId", Column("favouriteItemId", "TEXT", false, 0, null,
                1))
        _columnsFavouriteBrand.put("slug", Column("slug", "TEXT", true, 0, null, 1))
        _columnsFavouriteBrand.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsFavouriteBrand.put("name", Column("name", "TEXT", true, 0, null, 1))
        _columnsFavouriteBrand.put("logoUrl", Column("logoUrl", "TEXT", true, 0, null, 1))
        _columnsFavouriteBrand.put("imageUrl", Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsFavouriteBrand.put("coverUrl", Column("coverUrl", "TEXT", false, 0, null, 1))
        _columnsFavouriteBrand.put("genders", Column("genders", "TEXT", false, 0, null, 1))
        _columnsFavouriteBrand.put("designer", Column("designer", "INTEGER", true, 0, null, 1))
        _columnsFavouriteBrand.put("animalsRating", Column("animalsRating", "INTEGER", false, 0, null, 1))
        _columnsFavouriteBrand.put("peopleRating", Column("peopleRating", "INTEGER", false, 0, null, 1))
        _columnsFavouriteBrand.put("planetRating", Column("planetRating", "INTEGER", false, 0, null, 1))
        _columnsFavouriteBrand.put("overallRating", Column("overallRating", "INTEGER", false, 0, null, 1))
        _columnsFavouriteBrand.put("certifications", Column("certifications", "TEXT", false, 0, null, 1))
        val _foreignKeysFavouriteBrand: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesFavouriteBrand: MutableSet<Index> = mutableSetOf()
        val _infoFavouriteBrand: TableInfo = TableInfo("FavouriteBrand", _columnsFavouriteBrand,
            _foreignKeysFavouriteBrand, _indicesFavouriteBrand)
        val _existingFavouriteBrand: TableInfo = read(connection, "FavouriteBrand")
        if (!_infoFavouriteBrand.equals(_existingFavouriteBrand)) {
            return ValidationResult(false, buildString {
                append("FavouriteBrand(com.dratero.shop.core.model.local.FavouriteBrand).\n")
                append(" Expected:\n")
                append(_infoFavouriteBrand)
                append("\n")
                append(" Found:\n")
                append(_existingFavouriteBrand)
            })
        }
        // Reached only when all five tables match, and the null message marks success.
        return ValidationResult(true, null)
    }

    // Prepares the modification log table that the invalidation tracker relies on.
    private fun internalInitInvalidationTracker(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

}
