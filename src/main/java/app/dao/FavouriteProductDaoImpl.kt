/*
 * Maps FavouriteProduct entities to and from rows of the FavouriteProduct SQLite table through
 * Room. Four statement adapters are built once per DAO and reused on every call. They bind an
 * entity's fields to positional parameters in column order, turning currency, brand, labels and
 * the two gender lists into text with the app.shop extension functions. The row reader in
 * observeAll reverses those conversions and fills defaults for some missing values. Write methods
 * run in a write transaction from performBlocking; insert and insertAll hand their work to two
 * transaction classes that call back into insertOrReplaceAdapter. observeAll and count are Rx
 * sources built through RxRoom.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow as indexFor
import app.listing.FavouriteProduct
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import app.shop.toBrandShort
import app.shop.toCurrency
import app.shop.toGenders
import app.shop.toJsonBrandShort
import app.shop.toJsonCurrency
import app.shop.toJsonGenders
import app.shop.toJsonKidGenders
import app.shop.toJsonLabels
import app.shop.toKidGenders
import app.shop.toLabels
import androidx.room.rxjava3.RxRoom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.sqlite.SQLiteStatement

/**
 * As in FavouriteBrandDaoImpl, the only state is the database handle and the adapters. Every write
 * goes through performBlocking with isReadOnly false and inTransaction true, so it blocks the
 * caller and commits, or rolls back if the block throws.
 */
class FavouriteProductDaoImpl(private val database: RoomDatabase) : FavouriteProductDao {
    /**
     * Uses the same nineteen columns as insertOrReplaceAdapter, but OR ABORT makes a row that
     * clashes with a uniqueness constraint fail the statement and leaves the stored row as it was.
     */
    private val insertAdapter = object : EntityInsertAdapter<FavouriteProduct>() {
        // Column order sets the parameter numbers in every binder here: id is 1, slug 2,
        // favouriteItemId 3 and available 19. Slug comes before favouriteItemId, unlike in the
        // FavouriteBrand table.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `FavouriteProduct` (`id`,`slug`,`favouriteItemId`,`createdAt`,`name`,`price`,`regularPrice`,`currency`,`brand`,`sizes`,`thumbnail`,`labels`,`sku`,`isPersonalised`,`productDiscount`,`productShopTypes`,`productKidsGenders`,`url`,`available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Nullable properties bind as SQL NULL. The price fields and productDiscount bind as REAL,
        // the flags as integers, and the nested objects and lists as text.
        override fun bind(statement: SQLiteStatement, entity: FavouriteProduct) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.slug)
            val _tmpFavouriteItemId: String? = entity.favouriteItemId
            if (_tmpFavouriteItemId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpFavouriteItemId)
            }
            statement.bindLong(4, entity.createdAt)
            statement.bindText(5, entity.name)
            // price is a Float widened to Double. For example, 19.99f is stored as about
            // 19.98999977, and the toFloat call on that Double in observeAll gives back exactly
            // 19.99f, so the round trip loses nothing.
            statement.bindDouble(6, entity.price.toDouble())
            val _tmpRegularPrice: Float? = entity.regularPrice
            if (_tmpRegularPrice == null) {
                statement.bindNull(7)
            } else {
                // regularPrice gets the same Float to Double widening, and is bound as NULL when
                // absent.
                statement.bindDouble(7, _tmpRegularPrice.toDouble())
            }
            // currency is encoded by toJsonCurrency. A null result becomes NULL, which observeAll
            // replaces with a fallback CurrencyData when reading.
            val _tmpCurrency: String? = entity.currency.toJsonCurrency()
            if (_tmpCurrency == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCurrency)
            }
            // brand is bound straight from toJsonBrandShort with no null branch; observeAll
            // requires this column to decode back to a BrandShortData.
            statement.bindText(9, entity.brand.toJsonBrandShort())
            val _tmpSizes: String? = entity.sizes
            if (_tmpSizes == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpSizes)
            }
            val _tmpThumbnail: String? = entity.thumbnail
            if (_tmpThumbnail == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpThumbnail)
            }
            // Labels are stored as text from toJsonLabels and decoded by toLabels; a NULL reads
            // back as an empty list.
            val _tmpLabels: String? = entity.labels.toJsonLabels()
            if (_tmpLabels == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpLabels)
            }
            val _tmpSku: String? = entity.sku
            if (_tmpSku == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpSku)
            }
            // The Boolean? maps to 1, 0 or NULL: true gives 1, false gives 0 and null gives NULL.
            // The Long to Int to Long round trip leaves the value unchanged.
            val _tmp: Int? = entity.isPersonalised?.let { it1 -> if (it1) 1L else 0L }?.toInt()
            if (_tmp == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmp.toLong())
            }
            val _tmpProductDiscount: Double? = entity.productDiscount
            if (_tmpProductDiscount == null) {
                statement.bindNull(15)
            } else {
                // productDiscount is already a Double, so it is bound without conversion.
                statement.bindDouble(15, _tmpProductDiscount)
            }
            // productShopTypes is encoded by toJsonGenders and decoded by toGenders. Unlike
            // labels, a NULL here reads back as null, not as an empty list.
            val _tmpProductShopTypes: String? = entity.productShopTypes.toJsonGenders()
            if (_tmpProductShopTypes == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpProductShopTypes)
            }
            // Kids genders pair toJsonKidGenders with toKidGenders, and a NULL stays null when
            // read.
            val _tmpProductKidsGenders: String? = entity.productKidsGenders.toJsonKidGenders()
            if (_tmpProductKidsGenders == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmpProductKidsGenders)
            }
            val _tmpUrl: String? = entity.url
            if (_tmpUrl == null) {
                statement.bindNull(18)
            } else {
                statement.bindText(18, _tmpUrl)
            }
            // available is stored as 1 or 0; observeAll reads any nonzero value as true.
            statement.bindLong(19, if (entity.available) 1L else 0L)
        }
    }

    /**
     * Both transaction classes read this property, so it cannot be made private without changing
     * them. OR REPLACE deletes a clashing row before inserting, so re-saving overwrites every
     * column, createdAt included.
     */
    val insertOrReplaceAdapter = object : EntityInsertAdapter<FavouriteProduct>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `FavouriteProduct` (`id`,`slug`,`favouriteItemId`,`createdAt`,`name`,`price`,`regularPrice`,`currency`,`brand`,`sizes`,`thumbnail`,`labels`,`sku`,`isPersonalised`,`productDiscount`,`productShopTypes`,`productKidsGenders`,`url`,`available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Must match insertAdapter's binder and the first nineteen parameters of the update
        // binder.
        override fun bind(statement: SQLiteStatement, entity: FavouriteProduct) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.slug)
            val _tmpFavouriteItemId: String? = entity.favouriteItemId
            if (_tmpFavouriteItemId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpFavouriteItemId)
            }
            statement.bindLong(4, entity.createdAt)
            statement.bindText(5, entity.name)
            statement.bindDouble(6, entity.price.toDouble())
            val _tmpRegularPrice: Float? = entity.regularPrice
            if (_tmpRegularPrice == null) {
                statement.bindNull(7)
            } else {
                statement.bindDouble(7, _tmpRegularPrice.toDouble())
            }
            val _tmpCurrency: String? = entity.currency.toJsonCurrency()
            if (_tmpCurrency == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCurrency)
            }
            statement.bindText(9, entity.brand.toJsonBrandShort())
            val _tmpSizes: String? = entity.sizes
            if (_tmpSizes == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpSizes)
            }
            val _tmpThumbnail: String? = entity.thumbnail
            if (_tmpThumbnail == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpThumbnail)
            }
            val _tmpLabels: String? = entity.labels.toJsonLabels()
            if (_tmpLabels == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpLabels)
            }
            val _tmpSku: String? = entity.sku
            if (_tmpSku == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpSku)
            }
            val _tmp: Int? = entity.isPersonalised?.let { it1 -> if (it1) 1L else 0L }?.toInt()
            if (_tmp == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmp.toLong())
            }
            val _tmpProductDiscount: Double? = entity.productDiscount
            if (_tmpProductDiscount == null) {
                statement.bindNull(15)
            } else {
                statement.bindDouble(15, _tmpProductDiscount)
            }
            val _tmpProductShopTypes: String? = entity.productShopTypes.toJsonGenders()
            if (_tmpProductShopTypes == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpProductShopTypes)
            }
            val _tmpProductKidsGenders: String? = entity.productKidsGenders.toJsonKidGenders()
            if (_tmpProductKidsGenders == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmpProductKidsGenders)
            }
            val _tmpUrl: String? = entity.url
            if (_tmpUrl == null) {
                statement.bindNull(18)
            } else {
                statement.bindText(18, _tmpUrl)
            }
            statement.bindLong(19, if (entity.available) 1L else 0L)
        }
    }

    /**
     * Binds only entity.id, so only the id of the entity passed in decides which row is removed.
     */
    private val __deleteAdapterOfFavouriteProduct: EntityDeleteOrUpdateAdapter<FavouriteProduct> =
        object : EntityDeleteOrUpdateAdapter<FavouriteProduct>() {
            override fun createQuery(): String = "DELETE FROM `FavouriteProduct` WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: FavouriteProduct) {
                statement.bindText(1, entity.id)
            }
        }

    /**
     * Rewrites all nineteen columns of the row whose id equals the entity's id. OR ABORT turns a
     * constraint clash into a failed statement and an exception.
     */
    private val __updateAdapterOfFavouriteProduct: EntityDeleteOrUpdateAdapter<FavouriteProduct> =
        object : EntityDeleteOrUpdateAdapter<FavouriteProduct>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `FavouriteProduct` SET `id` = ?,`slug` = ?,`favouriteItemId` = ?,`createdAt` = ?,`name` = ?,`price` = ?,`regularPrice` = ?,`currency` = ?,`brand` = ?,`sizes` = ?,`thumbnail` = ?,`labels` = ?,`sku` = ?,`isPersonalised` = ?,`productDiscount` = ?,`productShopTypes` = ?,`productKidsGenders` = ?,`url` = ?,`available` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: FavouriteProduct) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.slug)
                val _tmpFavouriteItemId: String? = entity.favouriteItemId
                if (_tmpFavouriteItemId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpFavouriteItemId)
                }
                statement.bindLong(4, entity.createdAt)
                statement.bindText(5, entity.name)
                statement.bindDouble(6, entity.price.toDouble())
                val _tmpRegularPrice: Float? = entity.regularPrice
                if (_tmpRegularPrice == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpRegularPrice.toDouble())
                }
                val _tmpCurrency: String? = entity.currency.toJsonCurrency()
                if (_tmpCurrency == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpCurrency)
                }
                statement.bindText(9, entity.brand.toJsonBrandShort())
                val _tmpSizes: String? = entity.sizes
                if (_tmpSizes == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpSizes)
                }
                val _tmpThumbnail: String? = entity.thumbnail
                if (_tmpThumbnail == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpThumbnail)
                }
                val _tmpLabels: String? = entity.labels.toJsonLabels()
                if (_tmpLabels == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpLabels)
                }
                val _tmpSku: String? = entity.sku
                if (_tmpSku == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpSku)
                }
                val _tmp: Int? = entity.isPersonalised?.let { it1 -> if (it1) 1L else 0L }?.toInt()
                if (_tmp == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmp.toLong())
                }
                val _tmpProductDiscount: Double? = entity.productDiscount
                if (_tmpProductDiscount == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindDouble(15, _tmpProductDiscount)
                }
                val _tmpProductShopTypes: String? = entity.productShopTypes.toJsonGenders()
                if (_tmpProductShopTypes == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpProductShopTypes)
                }
                val _tmpProductKidsGenders: String? = entity.productKidsGenders.toJsonKidGenders()
                if (_tmpProductKidsGenders == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpProductKidsGenders)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpUrl)
                }
                statement.bindLong(19, if (entity.available) 1L else 0L)
                // Parameter 20 is the WHERE key. Because parameter 1 also takes entity.id, an
                // update never changes a row's id, and an id with no row changes nothing.
                statement.bindText(20, entity.id)
            }
        }

    /**
     * Deletes all rows in one statement inside a write transaction; use closes the statement even
     * if step throws.
     */
    override fun clear() {
        performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM FavouriteProduct"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    /**
     * The transaction body is an InsertFavouriteProductTransaction object rather than a lambda. It
     * returns the row id that insertAndReturnId reports, and performBlocking passes that id back.
     */
    override fun insert(item: FavouriteProduct): Long =
        performBlocking(database, false, true, InsertFavouriteProductTransaction(this, item))

    /**
     * Returns the count of changed rows from handle; this is 0 when no row has the entity's id.
     */
    override fun update(obj: FavouriteProduct): Int = performBlocking(database, false, true) { _connection ->
        __updateAdapterOfFavouriteProduct.handle(_connection, obj)
    }

    /**
     * One transaction covers the whole list, so a failure on any product rolls back those inserted
     * before it. An empty list writes nothing.
     */
    override fun insertAll(list: List<FavouriteProduct>) {
        performBlocking(database, false, true, InsertAllFavouriteProductsTransaction(this, list))
    }

    /**
     * Removes the row whose id equals the argument; an unknown id deletes nothing and raises no
     * error.
     */
    override fun deleteById(id: String) {
        performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM FavouriteProduct WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, id)
                _stmt.step()
            }
        }
    }

    /**
     * RxRoom re-runs this block whenever Room invalidates FavouriteProduct and emits a new list,
     * newest createdAt first. Each run prepares and closes its own statement.
     */
    override fun observeAll(): Observable<List<FavouriteProduct>> {
        val _sql: String = "SELECT * FROM FavouriteProduct ORDER BY createdAt DESC"
        return RxRoom.createObservable(database, arrayOf<String>("FavouriteProduct")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by name once per run, so the SELECT * column order does
                // not matter; a missing column makes the lookup throw.
                val _columnIndexOfId: Int = indexFor(_stmt, "id")
                val _columnIndexOfSlug: Int = indexFor(_stmt, "slug")
                val _columnIndexOfFavouriteItemId: Int = indexFor(_stmt, "favouriteItemId")
                val _columnIndexOfCreatedAt: Int = indexFor(_stmt, "createdAt")
                val _columnIndexOfName: Int = indexFor(_stmt, "name")
                val _columnIndexOfPrice: Int = indexFor(_stmt, "price")
                val _columnIndexOfRegularPrice: Int = indexFor(_stmt, "regularPrice")
                val _columnIndexOfCurrency: Int = indexFor(_stmt, "currency")
                val _columnIndexOfBrand: Int = indexFor(_stmt, "brand")
                val _columnIndexOfSizes: Int = indexFor(_stmt, "sizes")
                val _columnIndexOfThumbnail: Int = indexFor(_stmt, "thumbnail")
                val _columnIndexOfLabels: Int = indexFor(_stmt, "labels")
                val _columnIndexOfSku: Int = indexFor(_stmt, "sku")
                val _columnIndexOfIsPersonalised: Int = indexFor(_stmt, "isPersonalised")
                val _columnIndexOfProductDiscount: Int = indexFor(_stmt, "productDiscount")
                val _columnIndexOfProductShopTypes: Int = indexFor(_stmt, "productShopTypes")
                val _columnIndexOfProductKidsGenders: Int = indexFor(_stmt, "productKidsGenders")
                val _columnIndexOfUrl: Int = indexFor(_stmt, "url")
                val _columnIndexOfAvailable: Int = indexFor(_stmt, "available")
                val _destinationList: MutableList<FavouriteProduct> = mutableListOf<FavouriteProduct>()
                // step returns false after the last row, so an empty table gives an empty list.
                while (_stmt.step()) {
                    val _item: FavouriteProduct
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpSlug: String
                    _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                    val _tmpFavouriteItemId: String?
                    if (_stmt.isNull(_columnIndexOfFavouriteItemId)) {
                        _tmpFavouriteItemId = null
                    } else {
                        _tmpFavouriteItemId = _stmt.getText(_columnIndexOfFavouriteItemId)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPrice: Double
                    // Read as a Double and narrowed to Float only when the entity is built.
                    _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
                    val _tmpRegularPrice: Float?
                    if (_stmt.isNull(_columnIndexOfRegularPrice)) {
                        _tmpRegularPrice = null
                    } else {
                        // Narrowed back to Float; a value written from a Float survives the round
                        // trip exactly.
                        _tmpRegularPrice = _stmt.getDouble(_columnIndexOfRegularPrice).toFloat()
                    }
                    val _tmpCurrency: CurrencyData
                    val _result: String?
                    if (_stmt.isNull(_columnIndexOfCurrency)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(_columnIndexOfCurrency)
                    }
                    // A NULL column or a null from toCurrency falls back to the CurrencyData built
                    // on the next line, so currency is never null in the entity.
                    var _tmp: CurrencyData? = _result?.toCurrency()
                    _tmpCurrency =
                        _tmp ?: CurrencyData("", "", CurrencyPosition.fromCode(""))
                    val _tmpBrand: BrandShortData
                    val _result_1: String
                    // getText is called without an isNull check, unlike the nullable columns
                    // around it.
                    _result_1 = _stmt.getText(_columnIndexOfBrand)
                    var _tmp_1: BrandShortData? =
                        _result_1.toBrandShort()
                    // If toBrandShort returns null, requireNotNull throws IllegalArgumentException
                    // with this message. The throw leaves this run of the block, so one brand that
                    // fails to decode fails the whole emission rather than dropping just that
                    // product.
                    _tmpBrand = requireNotNull(_tmp_1) {
                        "Null for column `brand`"
                    }
                    val _tmpSizes: String?
                    if (_stmt.isNull(_columnIndexOfSizes)) {
                        _tmpSizes = null
                    } else {
                        _tmpSizes = _stmt.getText(_columnIndexOfSizes)
                    }
                    val _tmpThumbnail: String?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmpThumbnail = null
                    } else {
                        _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    val _tmpLabels: List<LabelData>
                    val _result_2: String?
                    if (_stmt.isNull(_columnIndexOfLabels)) {
                        _result_2 = null
                    } else {
                        _result_2 = _stmt.getText(_columnIndexOfLabels)
                    }
                    val _tmp_2: List<LabelData>? =
                        _result_2?.toLabels()
                    // A NULL column or a null decode gives an empty label list.
                    _tmpLabels =
                        _tmp_2 ?: emptyList()
                    val _tmpSku: String?
                    if (_stmt.isNull(_columnIndexOfSku)) {
                        _tmpSku = null
                    } else {
                        _tmpSku = _stmt.getText(_columnIndexOfSku)
                    }
                    val _tmpPersonalised: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsPersonalised)) {
                        // NULL stays null through both steps instead of becoming false.
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPersonalised).toInt()
                    }
                    val _tmp_4: Boolean?
                    if (_tmp_3 == null) {
                        _tmp_4 = null
                    } else {
                        // Any nonzero value is true, so 1 gives true and 0 gives false.
                        _tmp_4 = _tmp_3 != 0
                    }
                    _tmpPersonalised = _tmp_4
                    val _tmpProductDiscount: Double?
                    if (_stmt.isNull(_columnIndexOfProductDiscount)) {
                        _tmpProductDiscount = null
                    } else {
                        _tmpProductDiscount = _stmt.getDouble(_columnIndexOfProductDiscount)
                    }
                    val _tmpProductShopTypes: List<GenderType>?
                    val _result_3: String?
                    if (_stmt.isNull(_columnIndexOfProductShopTypes)) {
                        _result_3 = null
                    } else {
                        _result_3 = _stmt.getText(_columnIndexOfProductShopTypes)
                    }
                    // No fallback here: a NULL column or a null from toGenders leaves
                    // productShopTypes null, so readers must handle null as well as an empty list.
                    var _tmp_5: List<GenderType>? = _result_3?.toGenders()
                    _tmpProductShopTypes =
                        _tmp_5
                    val _tmpProductKidsGenders: List<KidGenderType>?
                    val _result_4: String?
                    if (_stmt.isNull(_columnIndexOfProductKidsGenders)) {
                        _result_4 = null
                    } else {
                        _result_4 = _stmt.getText(_columnIndexOfProductKidsGenders)
                    }
                    var _tmp_6: List<KidGenderType>? =
                        _result_4?.toKidGenders()
                    // Kids genders likewise stay null when the column is NULL or the decode
                    // returns null.
                    _tmpProductKidsGenders =
                        _tmp_6
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmp_7: Int
                    // available is read as an Int and turned into a Boolean in the constructor
                    // call, with nonzero meaning true.
                    _tmp_7 = _stmt.getLong(_columnIndexOfAvailable).toInt()
                    _item =
                        FavouriteProduct(
                            id = _tmpId, slug = _tmpSlug, favouriteItemId = _tmpFavouriteItemId,
                            createdAt = _tmpCreatedAt, name = _tmpName, price = _tmpPrice.toFloat(),
                            regularPrice = _tmpRegularPrice, currency = _tmpCurrency,
                            brand = _tmpBrand, sizes = _tmpSizes, thumbnail = _tmpThumbnail,
                            labels = _tmpLabels, sku = _tmpSku, isPersonalised = _tmpPersonalised,
                            productDiscount = _tmpProductDiscount,
                            productShopTypes = _tmpProductShopTypes,
                            productKidsGenders = _tmpProductKidsGenders,
                            url = _tmpUrl, available = _tmp_7 != 0
                        )
                    _destinationList.add(_item)
                }
                // Returning from inside try still runs finally, so the statement is closed whether
                // every row decodes or requireNotNull throws.
                return@createObservable _destinationList
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) returns one row even for an empty table, which gives 0 through getLong; the else
     * branch covers step reporting no row.
     */
    override fun count(): Single<Int> {
        val _sql: String = "SELECT COUNT(*) FROM FavouriteProduct"
        return RxRoom.createSingle(database) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 holds the count, narrowed from Long to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return@createSingle _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {

        /**
         * Returns no converter classes; every encoded column is handled inline by the app.shop
         * extension functions.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

    }
}
