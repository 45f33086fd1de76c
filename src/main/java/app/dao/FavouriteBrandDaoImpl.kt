/*
 * Maps FavouriteBrand entities to and from rows of the FavouriteBrand SQLite table through Room.
 * Statement adapters are built once per DAO instance and reused on every call. They bind an
 * entity's fifteen fields to positional parameters, turning the genders and certifications lists
 * into text with the app.shop extension functions and nullable fields into SQL NULL. Write methods
 * run these adapters or raw DELETE statements inside a write transaction from performBlocking.
 * observeAll rebuilds entities column by column, decodes that text with empty-list fallbacks, and
 * emits again whenever Room reports the table changed; count and getSlugs are plain reads.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow as indexFor
import app.listing.FavouriteBrand
import com.dratero.shop.core.model.local.CertificationData
import app.shop.toCertificationList
import app.shop.toJsonCertifications
import app.shop.toJsonStrings
import app.shop.toStringList
import androidx.room.rxjava3.RxRoom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.sqlite.SQLiteStatement

/**
 * Holds no mutable state besides the database handle and the adapters below. Every write method
 * passes isReadOnly false and inTransaction true to performBlocking, which blocks the calling
 * thread while the block runs in a transaction. The transaction commits when the block finishes
 * and rolls back if the block throws.
 */
class FavouriteBrandDaoImpl(
    private val database: RoomDatabase
) : EntityDao {
    /**
     * Binds the same fifteen columns as insertOrReplaceAdapter, but OR ABORT makes SQLite fail the
     * statement when the new row clashes with a uniqueness constraint, leaving the stored row as
     * it was instead of replacing it.
     */
    private val insertAdapter = object : EntityInsertAdapter<FavouriteBrand>() {
        // The column order in this list fixes the parameter numbers used in bind: id is 1 and
        // certifications is 15. Adding or moving a column means editing this text and shifting
        // every later index in all three full-row binders.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `FavouriteBrand` (`id`,`favouriteItemId`,`slug`,`createdAt`,`name`,`logoUrl`,`imageUrl`,`coverUrl`,`genders`,`designer`,`animalsRating`,`peopleRating`,`planetRating`,`overallRating`,`certifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Parameters are numbered from 1. A nullable scalar property is bound as SQL NULL rather
        // than an empty text or zero, so observeAll can read it back as null.
        override fun bind(statement: SQLiteStatement, entity: FavouriteBrand) {
            statement.bindText(1, entity.id)
            // Reading the property once into a local means the null test and the bind see the same
            // value, and the compiler can smart-cast it to String in the else branch.
            val _tmpFavouriteItemId: String? = entity.favouriteItemId
            if (_tmpFavouriteItemId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpFavouriteItemId)
            }
            statement.bindText(3, entity.slug)
            // createdAt is stored as an integer; observeAll orders on it descending, so a larger
            // value puts the brand nearer the top of the list.
            statement.bindLong(4, entity.createdAt)
            statement.bindText(5, entity.name)
            statement.bindText(6, entity.logoUrl)
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpImageUrl)
            }
            val _tmpCoverUrl: String? = entity.coverUrl
            if (_tmpCoverUrl == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCoverUrl)
            }
            // The genders list is stored as the text returned by toJsonStrings, or as NULL if that
            // returns null. observeAll decodes it with toStringList, so the two functions must
            // keep agreeing on the format.
            val _tmpGenders: String? = entity.genders.toJsonStrings()
            if (_tmpGenders == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpGenders)
            }
            // Booleans are stored as 1 or 0; the reader in observeAll treats any nonzero value as
            // true.
            statement.bindLong(10, if (entity.designer) 1L else 0L)
            val _tmpAnimalsRating: Int? = entity.animalsRating
            if (_tmpAnimalsRating == null) {
                statement.bindNull(11)
            } else {
                // Ratings widen from Int to Long without loss for bindLong; the reader narrows
                // them back with toInt.
                statement.bindLong(11, _tmpAnimalsRating.toLong())
            }
            val _tmpPeopleRating: Int? = entity.peopleRating
            if (_tmpPeopleRating == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, _tmpPeopleRating.toLong())
            }
            val _tmpPlanetRating: Int? = entity.planetRating
            if (_tmpPlanetRating == null) {
                statement.bindNull(13)
            } else {
                statement.bindLong(13, _tmpPlanetRating.toLong())
            }
            val _tmpOverallRating: Int? = entity.overallRating
            if (_tmpOverallRating == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmpOverallRating.toLong())
            }
            // Certifications follow the same pattern as genders: they are stored as text from
            // toJsonCertifications and decoded by toCertificationList when read.
            val _tmpCertifications: String? = entity.certifications.toJsonCertifications()
            if (_tmpCertifications == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpCertifications)
            }
        }
    }

    /**
     * Used by insert and insertAll. With OR REPLACE, SQLite deletes any existing row that clashes
     * on a uniqueness constraint before inserting, so a clashing save overwrites every column,
     * createdAt included, instead of failing.
     */
    val insertOrReplaceAdapter = object : EntityInsertAdapter<FavouriteBrand>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `FavouriteBrand` (`id`,`favouriteItemId`,`slug`,`createdAt`,`name`,`logoUrl`,`imageUrl`,`coverUrl`,`genders`,`designer`,`animalsRating`,`peopleRating`,`planetRating`,`overallRating`,`certifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Identical to insertAdapter's bind; only the conflict clause differs. A change to one
        // binder must be copied to the other and to the update adapter.
        override fun bind(statement: SQLiteStatement, entity: FavouriteBrand) {
            statement.bindText(1, entity.id)
            val _tmpFavouriteItemId: String? = entity.favouriteItemId
            if (_tmpFavouriteItemId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpFavouriteItemId)
            }
            statement.bindText(3, entity.slug)
            statement.bindLong(4, entity.createdAt)
            statement.bindText(5, entity.name)
            statement.bindText(6, entity.logoUrl)
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpImageUrl)
            }
            val _tmpCoverUrl: String? = entity.coverUrl
            if (_tmpCoverUrl == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCoverUrl)
            }
            val _tmpGenders: String? = entity.genders.toJsonStrings()
            if (_tmpGenders == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpGenders)
            }
            statement.bindLong(10, if (entity.designer) 1L else 0L)
            val _tmpAnimalsRating: Int? = entity.animalsRating
            if (_tmpAnimalsRating == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmpAnimalsRating.toLong())
            }
            val _tmpPeopleRating: Int? = entity.peopleRating
            if (_tmpPeopleRating == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, _tmpPeopleRating.toLong())
            }
            val _tmpPlanetRating: Int? = entity.planetRating
            if (_tmpPlanetRating == null) {
                statement.bindNull(13)
            } else {
                statement.bindLong(13, _tmpPlanetRating.toLong())
            }
            val _tmpOverallRating: Int? = entity.overallRating
            if (_tmpOverallRating == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmpOverallRating.toLong())
            }
            val _tmpCertifications: String? = entity.certifications.toJsonCertifications()
            if (_tmpCertifications == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpCertifications)
            }
        }
    }

    /**
     * Deletes by id alone: only entity.id is bound, so the other fields of the entity passed in
     * have no effect on which row goes.
     */
    private val __deleteAdapterOfFavouriteBrand: EntityDeleteOrUpdateAdapter<FavouriteBrand> =
        object : EntityDeleteOrUpdateAdapter<FavouriteBrand>() {
            override fun createQuery(): String = "DELETE FROM `FavouriteBrand` WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: FavouriteBrand) {
                statement.bindText(1, entity.id)
            }
        }

    /**
     * Rewrites every column of the row whose id matches the entity's id. OR ABORT makes a
     * constraint clash fail the statement and throw instead of changing the row.
     */
    private val __updateAdapterOfFavouriteBrand: EntityDeleteOrUpdateAdapter<FavouriteBrand> =
        object : EntityDeleteOrUpdateAdapter<FavouriteBrand>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `FavouriteBrand` SET `id` = ?,`favouriteItemId` = ?,`slug` = ?,`createdAt` = ?,`name` = ?,`logoUrl` = ?,`imageUrl` = ?,`coverUrl` = ?,`genders` = ?,`designer` = ?,`animalsRating` = ?,`peopleRating` = ?,`planetRating` = ?,`overallRating` = ?,`certifications` = ? WHERE `id` = ?"

            // Binds parameters 1 to 15 exactly as the insert binders do, then binds the WHERE key
            // as parameter 16.
            override fun bind(statement: SQLiteStatement, entity: FavouriteBrand) {
                statement.bindText(1, entity.id)
                val _tmpFavouriteItemId: String? = entity.favouriteItemId
                if (_tmpFavouriteItemId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpFavouriteItemId)
                }
                statement.bindText(3, entity.slug)
                statement.bindLong(4, entity.createdAt)
                statement.bindText(5, entity.name)
                statement.bindText(6, entity.logoUrl)
                val _tmpImageUrl: String? = entity.imageUrl
                if (_tmpImageUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpImageUrl)
                }
                val _tmpCoverUrl: String? = entity.coverUrl
                if (_tmpCoverUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpCoverUrl)
                }
                val _tmpGenders: String? = entity.genders.toJsonStrings()
                if (_tmpGenders == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpGenders)
                }
                statement.bindLong(10, if (entity.designer) 1L else 0L)
                val _tmpAnimalsRating: Int? = entity.animalsRating
                if (_tmpAnimalsRating == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpAnimalsRating.toLong())
                }
                val _tmpPeopleRating: Int? = entity.peopleRating
                if (_tmpPeopleRating == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpPeopleRating.toLong())
                }
                val _tmpPlanetRating: Int? = entity.planetRating
                if (_tmpPlanetRating == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpPlanetRating.toLong())
                }
                val _tmpOverallRating: Int? = entity.overallRating
                if (_tmpOverallRating == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpOverallRating.toLong())
                }
                val _tmpCertifications: String? = entity.certifications.toJsonCertifications()
                if (_tmpCertifications == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpCertifications)
                }
                // Parameter 16 is the WHERE key. Because parameter 1 also takes entity.id, an
                // update never changes a row's id. An entity whose id has no row matches nothing
                // and changes nothing.
                statement.bindText(16, entity.id)
            }
        }

    /**
     * Deletes every row in one statement inside a write transaction; subscribers to observeAll
     * then receive an empty list.
     */
    override fun clear() {
        performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM FavouriteBrand"
            // use closes the prepared statement even if step throws, before the transaction ends.
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    /**
     * Writes through insertOrReplaceAdapter and returns the row id that insertAndReturnId reports
     * for the row just written, including when that row replaced an existing one.
     */
    override fun insert(item: FavouriteBrand): Long = performBlocking(database, false, true) { _connection ->
        insertOrReplaceAdapter.insertAndReturnId(_connection, item)
    }

    /**
     * Returns the number of rows the UPDATE changed, as counted by handle; this is 0 when no row
     * has the entity's id.
     */
    override fun update(obj: FavouriteBrand): Int = performBlocking(database, false, true) { _connection ->
        __updateAdapterOfFavouriteBrand.handle(_connection, obj)
    }

    /**
     * All items go through one transaction, so if any insert throws, the rows written before it
     * are rolled back. An empty list writes nothing.
     */
    override fun insertAll(items: List<FavouriteBrand>) {
        performBlocking(database, false, true) { _connection ->
            insertOrReplaceAdapter.insert(_connection, items)
        }
    }

    /**
     * Removes every row whose slug equals the argument. A null argument is bound as NULL, and slug
     * = NULL is never true in SQL, so nothing is deleted.
     */
    override fun deleteByLanguage(slug: String?) {
        performBlocking(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM FavouriteBrand WHERE slug = ?"
            _connection.prepare(_sql).use { _stmt ->
                if (slug == null) _stmt.bindNull(1) else _stmt.bindText(1, slug)
                _stmt.step()
            }
        }
    }

    /**
     * RxRoom re-runs the block whenever Room invalidates the FavouriteBrand table and emits the
     * freshly built list, newest createdAt first. Each run prepares and closes its own statement.
     */
    override fun observeAll(): Observable<List<FavouriteBrand?>> {
        val _sql: String = "SELECT * FROM FavouriteBrand ORDER BY createdAt DESC"
        return RxRoom.createObservable(database, arrayOf<String>("FavouriteBrand")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by column name once per run, so the SELECT * column order
                // does not matter; a missing column makes getColumnIndexOrThrow throw.
                val _columnIndexOfId: Int = indexFor(_stmt, "id")
                val _columnIndexOfFavouriteItemId: Int = indexFor(_stmt, "favouriteItemId")
                val _columnIndexOfSlug: Int = indexFor(_stmt, "slug")
                val _columnIndexOfCreatedAt: Int = indexFor(_stmt, "createdAt")
                val _columnIndexOfName: Int = indexFor(_stmt, "name")
                val _columnIndexOfLogoUrl: Int = indexFor(_stmt, "logoUrl")
                val _columnIndexOfImageUrl: Int = indexFor(_stmt, "imageUrl")
                val _columnIndexOfCoverUrl: Int = indexFor(_stmt, "coverUrl")
                val _columnIndexOfGenders: Int = indexFor(_stmt, "genders")
                val _columnIndexOfDesigner: Int = indexFor(_stmt, "designer")
                val _columnIndexOfAnimalsRating: Int = indexFor(_stmt, "animalsRating")
                val _columnIndexOfPeopleRating: Int = indexFor(_stmt, "peopleRating")
                val _columnIndexOfPlanetRating: Int = indexFor(_stmt, "planetRating")
                val _columnIndexOfOverallRating: Int = indexFor(_stmt, "overallRating")
                val _columnIndexOfCertifications: Int = indexFor(_stmt, "certifications")
                val _destinationList: MutableList<FavouriteBrand> = mutableListOf<FavouriteBrand>()
                // step returns false after the last row, so an empty table yields an empty list
                // rather than an error.
                while (_stmt.step()) {
                    val _item: FavouriteBrand
                    val _tmpId: String
                    // Non-null columns are read without an isNull check, matching the non-null
                    // constructor parameters.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpFavouriteItemId: String?
                    if (_stmt.isNull(_columnIndexOfFavouriteItemId)) {
                        _tmpFavouriteItemId = null
                    } else {
                        _tmpFavouriteItemId = _stmt.getText(_columnIndexOfFavouriteItemId)
                    }
                    val _tmpSlug: String
                    _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLogoUrl: String
                    _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                    }
                    val _tmpGenders: List<String>
                    val _result: String?
                    if (_stmt.isNull(_columnIndexOfGenders)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(_columnIndexOfGenders)
                    }
                    // A NULL column skips toStringList. A null from either source becomes
                    // emptyList(), so the entity always receives a list.
                    var _tmp: List<String>? =
                        _result?.toStringList()
                    _tmpGenders =
                        _tmp ?: emptyList()
                    val _tmpDesigner: Boolean
                    val _tmp_1: Int
                    // Any nonzero value reads as true: 1 gives true, 0 gives false, and 2 would
                    // also give true.
                    _tmp_1 = _stmt.getLong(_columnIndexOfDesigner).toInt()
                    _tmpDesigner = _tmp_1 != 0
                    val _tmpAnimalsRating: Int?
                    if (_stmt.isNull(_columnIndexOfAnimalsRating)) {
                        _tmpAnimalsRating = null
                    } else {
                        // toInt keeps the low 32 bits of the stored Long. Values written by bind
                        // came from an Int, so they come back unchanged.
                        _tmpAnimalsRating = _stmt.getLong(_columnIndexOfAnimalsRating).toInt()
                    }
                    val _tmpPeopleRating: Int?
                    if (_stmt.isNull(_columnIndexOfPeopleRating)) {
                        _tmpPeopleRating = null
                    } else {
                        _tmpPeopleRating = _stmt.getLong(_columnIndexOfPeopleRating).toInt()
                    }
                    val _tmpPlanetRating: Int?
                    if (_stmt.isNull(_columnIndexOfPlanetRating)) {
                        _tmpPlanetRating = null
                    } else {
                        _tmpPlanetRating = _stmt.getLong(_columnIndexOfPlanetRating).toInt()
                    }
                    val _tmpOverallRating: Int?
                    if (_stmt.isNull(_columnIndexOfOverallRating)) {
                        _tmpOverallRating = null
                    } else {
                        _tmpOverallRating = _stmt.getLong(_columnIndexOfOverallRating).toInt()
                    }
                    val _tmpCertifications: List<CertificationData>
                    val _result_1: String?
                    if (_stmt.isNull(_columnIndexOfCertifications)) {
                        _result_1 = null
                    } else {
                        _result_1 = _stmt.getText(_columnIndexOfCertifications)
                    }
                    val _tmp_2: List<CertificationData>? =
                        _result_1?.toCertificationList()
                    // As with genders, a NULL column or a null decode gives an empty certification
                    // list.
                    _tmpCertifications =
                        _tmp_2 ?: emptyList()
                    _item =
                        FavouriteBrand(
                            id = _tmpId, favouriteItemId = _tmpFavouriteItemId, slug = _tmpSlug,
                            createdAt = _tmpCreatedAt, name = _tmpName, logoUrl = _tmpLogoUrl,
                            imageUrl = _tmpImageUrl, coverUrl = _tmpCoverUrl,
                            genders = _tmpGenders, designer = _tmpDesigner,
                            animalsRating = _tmpAnimalsRating, peopleRating = _tmpPeopleRating,
                            planetRating = _tmpPlanetRating, overallRating = _tmpOverallRating,
                            certifications = _tmpCertifications
                        )
                    _destinationList.add(_item)
                }
                // Returning from inside try still runs finally, so the statement is closed whether
                // the loop finishes or a decode throws.
                return@createObservable _destinationList
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) yields exactly one row even for an empty table, so an empty table gives 0 through
     * getLong. The else branch only covers step reporting no row.
     */
    override fun count(): Single<Int> {
        val _sql: String = "SELECT COUNT(*) FROM FavouriteBrand"
        return RxRoom.createSingle(database) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the single COUNT(*) value, narrowed from Long to Int.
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

    /**
     * Runs read-only and outside a transaction, blocking the caller. With no ORDER BY the slugs
     * come back in no guaranteed order, and duplicate slugs are all kept.
     */
    override fun getSlugs(): List<String> {
        val _sql: String = "SELECT slug FROM FavouriteBrand"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item: String
                    // Index 0, because slug is the only selected column.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {

        /**
         * Returns no converter classes; every encoded column here is converted inline with the
         * app.shop extension functions instead.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

    }
}
