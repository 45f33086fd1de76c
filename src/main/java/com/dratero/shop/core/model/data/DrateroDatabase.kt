/*
 * Defines the app's Room database type and the schema migrations that carry its SQLite tables
 * (Brand, FavouriteBrand, FavouriteProduct, Cart, Category) from one version to the next. Each
 * migration runs raw SQL through execSQL: either ALTER TABLE ADD COLUMN, or a copy-swap that
 * builds a *_New table, copies the rows across, drops the old table and renames the new one.
 * Several migrations take a shared GenderCacheResetter and call it after their SQL. The resetter
 * checks the migration's type and, for brand-related ones, zeroes the stored brands refresh time
 * for every GenderType in AppPreferences.
 */
package com.dratero.shop.core.model.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.BrandDao
import app.dao.CartDao
import app.dao.CategoryDao
import app.dao.EntityDao
import app.dao.FavouriteProductDao
import app.shop.AppPreferences
import com.dratero.shop.core.model.GenderType

abstract class DrateroDatabase : RoomDatabase() {
    abstract fun brandDao(): EntityDao

    abstract fun favouriteDao(): CartDao

    abstract fun categoryDao(): CategoryDao

    abstract fun userDao(): FavouriteProductDao

    abstract fun cartDao(): BrandDao

    /**
     * Resets the last brands refresh time for every gender after migrations that change cached brand data.
     */
    class GenderCacheResetter(
        private val cache: AppPreferences,
    ) {

        /**
         * The migration passed in is matched by runtime type, not by version numbers. A match
         * against any of the five listed classes resets the refresh time. Any other migration,
         * including the from/to ones, leaves the preferences untouched.
         */
        fun migrate2(migration: Migration) {
            if (
                migration is Companion.AddBrandDesignerMigration ||
                migration is BrandGoodOnYouMigration ||
                migration is BrandRatingsMigration ||
                migration is BrandLanguageMigration ||
                migration is BrandSaleTypeMigration
            ) {
                // GenderType.entries covers every enum constant, so each gender's saved refresh
                // time becomes 0L, not only the current one.
                GenderType.entries.forEach {
                    cache.saveLastBrandsRefreshTime(it, 0L)
                }
            }
        }
    }

    /**
     * Holds the first group of migration classes. migrate2 reaches the designer migration through
     * Companion because of this nesting.
     */
    companion object {

        /**
         * Migration from [version 4][4] to [version 5][5].
         */
        class AddBrandDesignerMigration(
            private val resetter: GenderCacheResetter,
        ) : Migration(4, 5) {
            /**
             * This migration is fixed to versions 4 to 5, unlike the from/to classes, whose
             * versions are chosen wherever they are built. The resetter runs only after the column
             * is added, so a failing ALTER leaves the refresh times unchanged.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite will not add a NOT NULL column without a non-null default. Existing brand
                // rows get designer 0.
                database.execSQL("ALTER TABLE Brand ADD COLUMN designer INTEGER NOT NULL DEFAULT 0")

                resetter.migrate2(this)
            }
        }

        class FavouriteBrandMigration(from: Int, to: Int) : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing Brand rows get NULL here. The two CREATE statements use IF NOT EXISTS,
                // so a FavouriteProduct or FavouriteBrand table that already exists is kept as is.
                database.execSQL("ALTER TABLE Brand ADD COLUMN favouriteItemId TEXT DEFAULT NULL")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS FavouriteProduct (id TEXT NOT NULL, favouriteItemId TEXT, createdAt INTEGER NOT NULL, name TEXT NOT NULL, price REAL NOT NULL, regularPrice REAL, brand TEXT NOT NULL, sizes TEXT, thumbnail TEXT, labels TEXT, PRIMARY KEY(id))",
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS FavouriteBrand (id TEXT NOT NULL, favouriteItemId TEXT, slug TEXT NOT NULL, createdAt INTEGER NOT NULL, name TEXT NOT NULL, discount TEXT, logoUrl TEXT NOT NULL, imageUrl TEXT, coverUrl TEXT, labels TEXT, genders TEXT, designer INTEGER NOT NULL, PRIMARY KEY(id))",
                )
            }
        }

        class FavouriteBrandRebuildMigration(from: Int, to: Int) : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds FavouriteBrand without the discount and labels columns. The old table
                // has to be dropped before the rename, because the name FavouriteBrand is still
                // taken until then.
                database.execSQL("CREATE TABLE FavouriteBrand_New (id TEXT NOT NULL, favouriteItemId TEXT, slug TEXT NOT NULL, createdAt INTEGER NOT NULL, name TEXT NOT NULL, logoUrl TEXT NOT NULL, imageUrl TEXT, coverUrl TEXT, genders TEXT, designer INTEGER NOT NULL, PRIMARY KEY(id))")
                // Only the listed columns are copied, so any discount and labels data is lost with
                // the old table.
                database.execSQL("INSERT INTO FavouriteBrand_New (id, favouriteItemId, slug, createdAt, name, logoUrl, imageUrl, coverUrl, genders, designer) " + "SELECT id, favouriteItemId, slug, createdAt, name, logoUrl, imageUrl, coverUrl, genders, designer FROM FavouriteBrand")
                database.execSQL("DROP TABLE FavouriteBrand")
                database.execSQL("ALTER TABLE FavouriteBrand_New RENAME TO FavouriteBrand")
            }
        }

        class AddBrandSlugMigration(from: Int, to: Int) : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing brand rows receive the default given here, because a NOT NULL column
                // cannot be added without one.
                database.execSQL("ALTER TABLE Brand ADD COLUMN slug TEXT NOT NULL DEFAULT ''")
            }
        }

        class CreateCartCacheMigration(from: Int, to: Int) : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping first makes the CREATE work whether or not a Cart table existed, and
                // any cached cart rows are discarded.
                database.execSQL("DROP TABLE IF EXISTS Cart")
                database.execSQL(
                    "CREATE TABLE Cart (userId TEXT PRIMARY KEY NOT NULL,cartId TEXT,items TEXT NOT NULL,warnings TEXT NOT NULL,summary TEXT)",
                )
            }
        }
    }

    /**
     * Migration from [version 10][10] to [version 11][11].
     */
    class BrandGoodOnYouMigration(
        private val resetter: GenderCacheResetter,
    ) : Migration(10, 11) {
        /**
         * Does a copy-swap of both brand tables in turn, then resets the brand refresh times,
         * because the new isGoodOnYou and goodOnYouPillars columns are NOT NULL.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // Re-create the Brand table using copy-swap.
            database.execSQL(
                "CREATE TABLE Brand_New (id TEXT NOT NULL, slug TEXT NOT NULL, name TEXT NOT NULL, logoUrl TEXT NOT NULL, aboutImageUrl TEXT, aboutDescription TEXT NOT NULL, genders TEXT NOT NULL, designer INTEGER NOT NULL, isGoodOnYou INTEGER NOT NULL, goodOnYouPillars TEXT NOT NULL, PRIMARY KEY(id))",
            )
            // The old Brand table has no GoodOnYou columns, so every copied row gets the fixed
            // values 0 and '[]'.
            database.execSQL(
                "INSERT INTO Brand_New (id, slug, name, logoUrl, aboutImageUrl, aboutDescription, genders, designer, isGoodOnYou, goodOnYouPillars) SELECT id, slug, name, logoUrl, aboutImageUrl, aboutDescription, genders, designer, 0, '[]' FROM Brand",
            )
            database.execSQL("DROP TABLE Brand")
            database.execSQL("ALTER TABLE Brand_New RENAME TO Brand")

            // Same for FavouriteBrand table.
            database.execSQL(
                "CREATE TABLE FavouriteBrand_New (id TEXT NOT NULL, favouriteItemId TEXT, slug TEXT NOT NULL, createdAt INTEGER NOT NULL, name TEXT NOT NULL, logoUrl TEXT NOT NULL, imageUrl TEXT, coverUrl TEXT, genders TEXT, designer INTEGER NOT NULL, isGoodOnYou INTEGER NOT NULL, goodOnYouPillars TEXT NOT NULL, PRIMARY KEY(id))",
            )
            // FavouriteBrand rows get the same fixed GoodOnYou values as Brand rows.
            database.execSQL(
                "INSERT INTO FavouriteBrand_New (id, favouriteItemId, slug, createdAt, name, logoUrl, imageUrl, coverUrl, genders, designer, isGoodOnYou, goodOnYouPillars) SELECT id, favouriteItemId, slug, createdAt, name, logoUrl, imageUrl, coverUrl, genders, designer, 0, '[]' FROM FavouriteBrand",
            )
            database.execSQL("DROP TABLE FavouriteBrand")
            database.execSQL("ALTER TABLE FavouriteBrand_New RENAME TO FavouriteBrand")

            resetter.migrate2(this)
        }
    }

    /**
     * Migration from [version 7][7] to [version 8][8].
     */
    class FavouriteProductCurrencyMigration(
        private val resetter: GenderCacheResetter,
    ) : Migration(7, 8) {
        /**
         * Schema change for 7 to 8: favourites are emptied, a currency column is added, and the
         * cart table is recreated.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // The table is emptied before the NOT NULL currency column is added, so no surviving
            // row carries the default currency.
            database.execSQL("DELETE FROM FavouriteProduct")
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN currency TEXT NOT NULL DEFAULT ''")
            database.execSQL("DROP TABLE IF EXISTS Cart")
            // This is the same Cart schema that CreateCartCacheMigration builds. The two string
            // parts join with no separator between the comma and cartId.
            database.execSQL("CREATE TABLE Cart (userId TEXT PRIMARY KEY NOT NULL," + "cartId TEXT,items TEXT NOT NULL,warnings TEXT NOT NULL,summary TEXT)")

            resetter.migrate2(this)
        }
    }

    class FavouriteProductSlugMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // As with the currency change, favourites are deleted before the NOT NULL slug column
            // is added.
            database.execSQL("DELETE FROM FavouriteProduct")
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN slug TEXT NOT NULL DEFAULT ''")
        }
    }

    class FavouriteProductSkuMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing rows are kept and read NULL.
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN sku TEXT DEFAULT NULL")
        }
    }

    class FavouriteProductColumnsMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All five new columns are nullable with DEFAULT NULL, so existing favourites stay
            // valid without a rebuild.
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN isPersonalised INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN productDiscount REAL DEFAULT NULL")
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN productShopTypes TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN productKidsGenders TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN url TEXT DEFAULT NULL")
        }
    }

    class FavouriteProductAvailableMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing favourite rows get available = 1, while rows inserted later supply their
            // own value.
            database.execSQL("ALTER TABLE FavouriteProduct ADD COLUMN available INTEGER NOT NULL DEFAULT 1")
        }
    }

    class CartAddressMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All four address and shipping columns are nullable, so current carts read NULL until
            // they are written again.
            database.execSQL("ALTER TABLE Cart ADD COLUMN shippingAddress TEXT")
            database.execSQL("ALTER TABLE Cart ADD COLUMN billingAddress TEXT")
            database.execSQL("ALTER TABLE Cart ADD COLUMN shippingMethodKey TEXT")
            database.execSQL("ALTER TABLE Cart ADD COLUMN shippingPudoKey TEXT")
        }
    }

    class ClearCartMigration(from: Int, to: Int) : Migration(from, to) {
        /**
         * Only the data is cleared; the schema is unchanged. The version bump still has to be
         * declared through from/to.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DELETE FROM FavouriteProduct")
            database.execSQL("DELETE FROM Cart")
        }
    }

    class BrandRebuildMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Brand keeps only these eight columns, and any other column in the old table is
            // dropped along with its data.
            database.execSQL("CREATE TABLE Brand_New (id TEXT NOT NULL, slug TEXT NOT NULL, name TEXT NOT NULL, logoUrl TEXT NOT NULL, aboutImageUrl TEXT, aboutDescription TEXT NOT NULL, genders TEXT NOT NULL, designer INTEGER NOT NULL, PRIMARY KEY(id))")
            database.execSQL("INSERT INTO Brand_New (id, slug, name, logoUrl, aboutImageUrl, aboutDescription, genders, designer) " + "SELECT id, slug, name, logoUrl, aboutImageUrl, aboutDescription, genders, designer FROM Brand")
            database.execSQL("DROP TABLE Brand")
            database.execSQL("ALTER TABLE Brand_New RENAME TO Brand")
        }
    }

    /**
     * Migration from [version 15][15] to [version 16][16].
     */
    class BrandRatingsMigration(
        private val resetter: GenderCacheResetter,
    ) : Migration(15, 16) {
        /**
         * For 15 to 16, both brand tables are rebuilt with the rating and certification columns.
         * GoodOnYou columns are not in the new definitions, so they do not survive the copy.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE Brand_New (id TEXT NOT NULL, slug TEXT NOT NULL, name TEXT NOT NULL, logoUrl TEXT NOT NULL, aboutImageUrl TEXT, aboutDescription TEXT NOT NULL, genders TEXT NOT NULL, designer INTEGER NOT NULL, animalsRating INTEGER, peopleRating INTEGER, planetRating INTEGER, overallRating INTEGER, certifications TEXT, PRIMARY KEY(id))",
            )
            // The rating and certification columns are left out of the column list, so every
            // copied brand has NULL ratings.
            database.execSQL(
                "INSERT INTO Brand_New (id, slug, name, logoUrl, aboutImageUrl, aboutDescription, genders, designer) SELECT id, slug, name, logoUrl, aboutImageUrl, aboutDescription, genders, designer FROM Brand",
            )
            database.execSQL("DROP TABLE Brand")
            database.execSQL("ALTER TABLE Brand_New RENAME TO Brand")

            database.execSQL(
                "CREATE TABLE FavouriteBrand_New (id TEXT NOT NULL, favouriteItemId TEXT, slug TEXT NOT NULL, createdAt INTEGER NOT NULL, name TEXT NOT NULL, logoUrl TEXT NOT NULL, imageUrl TEXT, coverUrl TEXT, genders TEXT, designer INTEGER NOT NULL, animalsRating INTEGER, peopleRating INTEGER, planetRating INTEGER, overallRating INTEGER, certifications TEXT, PRIMARY KEY(id))",
            )
            // As with Brand, favourite brands keep their base columns and start with NULL ratings.
            database.execSQL(
                "INSERT INTO FavouriteBrand_New (id, favouriteItemId, slug, createdAt, name, logoUrl, imageUrl, coverUrl, genders, designer) SELECT id, favouriteItemId, slug, createdAt, name, logoUrl, imageUrl, coverUrl, genders, designer FROM FavouriteBrand",
            )
            database.execSQL("DROP TABLE FavouriteBrand")
            database.execSQL("ALTER TABLE FavouriteBrand_New RENAME TO FavouriteBrand")

            resetter.migrate2(this)
        }
    }

    class CreateCategoryMigration(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes this a no-op when a Category table is already present.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS Category (id TEXT NOT NULL, slug TEXT NOT NULL, name TEXT NOT NULL, categoryPageId TEXT NOT NULL, language TEXT NOT NULL, PRIMARY KEY(id))",
            )
        }
    }

    /**
     * Migration from [version 18][18] to [version 19][19].
     */
    class BrandLanguageMigration(
        private val resetter: GenderCacheResetter,
    ) : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A nullable column needs no rebuild. Existing brands read NULL for language until the
            // cache refills them.
            database.execSQL("ALTER TABLE Brand ADD COLUMN language TEXT DEFAULT NULL")

            resetter.migrate2(this)
        }
    }

    /**
     * Migration from [version 19][19] to [version 20][20].
     */
    class BrandSaleTypeMigration(
        private val resetter: GenderCacheResetter,
    ) : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Added the same way as language, followed by a reset of the refresh time for every
            // gender.
            database.execSQL("ALTER TABLE Brand ADD COLUMN brandSaleType TEXT DEFAULT NULL")

            resetter.migrate2(this)
        }
    }
}
