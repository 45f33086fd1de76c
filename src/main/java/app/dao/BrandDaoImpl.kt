/*
 * Implements the Brand DAO on a RoomDatabase: writes run through performBlocking on a writable
 * connection inside a transaction, and reads are wrapped in RxRoom Maybe or Single sources that
 * run a query lambda on a connection. Four statement adapters are built once in init, and each
 * binds a Brand's fifteen fields to fixed parameter positions. The insert and update adapters are
 * public so BrandInsertAction and BrandUpdateAction can reach them. Slug and slug-list lookups
 * hand row mapping to BrandBySlugQuery and BrandsBySlugsQuery, while getAll and findById map rows
 * inline the same way, decoding JSON columns with JsonMappers.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.shop.JsonMappers

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION"
)
/**
 * __db is the single database that every read and write in this class goes through.
 */
public class BrandDaoImpl(
  public val __db: RoomDatabase,
) : BrandDao {
  // Created alongside the used adapters but never called by this DAO
  private val insertOrAbortAdapter: EntityInsertAdapter<Brand>

  /**
   * INSERT OR REPLACE adapter used by insertAll and BrandInsertAction, so inserting a brand whose
   * key already exists overwrites that row instead of failing.
   */
  public val insertAdapter: EntityInsertAdapter<Brand>

  // Created alongside the used adapters but never called by this DAO
  private val deleteAdapter: androidx.room.EntityDeleteOrUpdateAdapter<Brand>

  /**
   * Update-by-id adapter used by BrandUpdateAction; it is public so that class can call handle on
   * it.
   */
  public val updateAdapter: androidx.room.EntityDeleteOrUpdateAdapter<Brand>

  /**
   * Each adapter is assigned here once, before any method can run; each bind must set parameters
   * in the same order as the column list in its createQuery.
   */
  init {
    this.insertOrAbortAdapter = object : EntityInsertAdapter<Brand>() {
      public override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: Brand) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.slug)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.logoUrl)
        val _tmpAboutImageUrl: String? = entity.aboutImageUrl
        if (_tmpAboutImageUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAboutImageUrl)
        }
        statement.bindText(6, entity.aboutDescription)
        val _tmp: String? = JsonMappers.toJsonGenderBrandMap(entity.genders)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        statement.bindLong(8, if (entity.designer) 1L else 0L)
        val _tmpAnimalsRating: Int? = entity.animalsRating
        if (_tmpAnimalsRating == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpAnimalsRating.toLong())
        }
        val _tmpPeopleRating: Int? = entity.peopleRating
        if (_tmpPeopleRating == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpPeopleRating.toLong())
        }
        val _tmpPlanetRating: Int? = entity.planetRating
        if (_tmpPlanetRating == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPlanetRating.toLong())
        }
        val _tmpOverallRating: Int? = entity.overallRating
        if (_tmpOverallRating == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpOverallRating.toLong())
        }
        val _tmp_1: String? = JsonMappers.toJsonCertifications(entity.certifications)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_1)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLanguage)
        }
        val _tmpBrandSaleType: String? = entity.brandSaleType
        if (_tmpBrandSaleType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpBrandSaleType)
        }
      }

      public override fun createQuery(): String {
        return "INSERT OR ABORT INTO `Brand` (`id`,`slug`,`name`,`logoUrl`,`aboutImageUrl`,`aboutDescription`,`genders`,`designer`,`animalsRating`,`peopleRating`,`planetRating`,`overallRating`,`certifications`,`language`,`brandSaleType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }
    }
    this.insertAdapter = object : EntityInsertAdapter<Brand>() {
      // Positions 1 to 15 follow the column list in createQuery. Nullable fields bind SQL NULL,
      // and genders and certifications are stored as JSON text produced by JsonMappers.
      public override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: Brand) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.slug)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.logoUrl)
        val _tmpAboutImageUrl: String? = entity.aboutImageUrl
        if (_tmpAboutImageUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAboutImageUrl)
        }
        statement.bindText(6, entity.aboutDescription)
        val _tmp: String? = JsonMappers.toJsonGenderBrandMap(entity.genders)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        // designer is stored as 1 or 0; the readers treat any non-zero value as true.
        statement.bindLong(8, if (entity.designer) 1L else 0L)
        val _tmpAnimalsRating: Int? = entity.animalsRating
        if (_tmpAnimalsRating == null) {
          statement.bindNull(9)
        } else {
          // Int ratings widen to Long for binding, which never loses a value.
          statement.bindLong(9, _tmpAnimalsRating.toLong())
        }
        val _tmpPeopleRating: Int? = entity.peopleRating
        if (_tmpPeopleRating == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpPeopleRating.toLong())
        }
        val _tmpPlanetRating: Int? = entity.planetRating
        if (_tmpPlanetRating == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPlanetRating.toLong())
        }
        val _tmpOverallRating: Int? = entity.overallRating
        if (_tmpOverallRating == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpOverallRating.toLong())
        }
        // When JsonMappers returns null for certifications, the column receives SQL NULL.
        val _tmp_1: String? = JsonMappers.toJsonCertifications(entity.certifications)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_1)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLanguage)
        }
        val _tmpBrandSaleType: String? = entity.brandSaleType
        if (_tmpBrandSaleType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpBrandSaleType)
        }
      }

      public override fun createQuery(): String {
        // REPLACE removes a conflicting row and inserts the new one, so the row id that insert
        // returns may differ from the old row's.
        return "INSERT OR REPLACE INTO `Brand` (`id`,`slug`,`name`,`logoUrl`,`aboutImageUrl`,`aboutDescription`,`genders`,`designer`,`animalsRating`,`peopleRating`,`planetRating`,`overallRating`,`certifications`,`language`,`brandSaleType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }
    }
    this.deleteAdapter = object : androidx.room.EntityDeleteOrUpdateAdapter<Brand>() {
      public override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: Brand) {
        statement.bindText(1, entity.id)
      }

      public override fun createQuery(): String {
        return "DELETE FROM `Brand` WHERE `id` = ?"
      }
    }
    this.updateAdapter = object : androidx.room.EntityDeleteOrUpdateAdapter<Brand>() {
      public override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: Brand) {
        // Binds sixteen parameters: the fifteen SET values in the same order as insertAdapter,
        // then the id again for the WHERE clause. For a brand with id b1, positions 1 and 16 both
        // receive b1.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.slug)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.logoUrl)
        val _tmpAboutImageUrl: String? = entity.aboutImageUrl
        if (_tmpAboutImageUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAboutImageUrl)
        }
        statement.bindText(6, entity.aboutDescription)
        val _tmp: String? = JsonMappers.toJsonGenderBrandMap(entity.genders)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        statement.bindLong(8, if (entity.designer) 1L else 0L)
        val _tmpAnimalsRating: Int? = entity.animalsRating
        if (_tmpAnimalsRating == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpAnimalsRating.toLong())
        }
        val _tmpPeopleRating: Int? = entity.peopleRating
        if (_tmpPeopleRating == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpPeopleRating.toLong())
        }
        val _tmpPlanetRating: Int? = entity.planetRating
        if (_tmpPlanetRating == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPlanetRating.toLong())
        }
        val _tmpOverallRating: Int? = entity.overallRating
        if (_tmpOverallRating == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpOverallRating.toLong())
        }
        val _tmp_1: String? = JsonMappers.toJsonCertifications(entity.certifications)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_1)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLanguage)
        }
        val _tmpBrandSaleType: String? = entity.brandSaleType
        if (_tmpBrandSaleType == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpBrandSaleType)
        }
        // This last binding selects the row to rewrite; if no row has this id, nothing changes and
        // handle reports 0.
        statement.bindText(16, entity.id)
      }

      public override fun createQuery(): String {
        // OR ABORT makes a constraint conflict fail this statement with an error rather than
        // replace rows.
        return "UPDATE OR ABORT `Brand` SET `id` = ?,`slug` = ?,`name` = ?,`logoUrl` = ?,`aboutImageUrl` = ?,`aboutDescription` = ?,`genders` = ?,`designer` = ?,`animalsRating` = ?,`peopleRating` = ?,`planetRating` = ?,`overallRating` = ?,`certifications` = ?,`language` = ?,`brandSaleType` = ? WHERE `id` = ?"
      }
    }
  }

  /**
   * Deletes every brand row in all languages inside a write transaction; on an empty table it
   * deletes nothing.
   */
  public override fun clear(): Unit {
    // The false and true arguments ask for a writable connection and a transaction.
    performBlocking(__db, false, true, { _connection ->
      val _sql: String = "DELETE FROM Brand"
      val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step executes it fully.
        _stmt.step()
        return@performBlocking Unit
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * performBlocking returns the action's result untyped, so it is cast to Number and narrowed. The
   * value is the changed-row count from the update adapter, and it is 0 when no row has the
   * brand's id.
   */
  public override fun update(obj: Brand): Int =
      (performBlocking(__db, false, true, BrandUpdateAction(this, obj)) as Number).toInt()

  /**
   * Returns the SQLite row id of the inserted row, recovered from the untyped performBlocking
   * result by a Number cast.
   */
  public override fun insert(obj: Brand): Long =
      (performBlocking(__db, false, true, BrandInsertAction(this, obj)) as Number).toLong()

  /**
   * BrandBySlugQuery takes the language first, so the arguments are passed in the reverse of this
   * method's parameter order.
   */
  public override fun findBySlug(slug: String, lang: String): Maybe<Brand?> =
      RxRoom.createMaybe(__db, BrandBySlugQuery(lang, slug))

  public override fun insertAll(list: List<Brand>): Unit {
    // The whole list is written inside one transaction, and an empty list writes nothing. If two
    // entries share a key, the later one is kept, because each insert replaces the earlier.
    performBlocking(__db, false, true, { _connection ->
      insertAdapter.insert(_connection, list)
    })
  }

  /**
   * Lists brands for one language. Rows with a NULL language never equal the bound value, and no
   * match yields an empty list.
   */
  public override fun getAll(lang: String): Single<List<Brand>> = RxRoom.createSingle(__db, { _connection ->
    val _sql: String = "SELECT * FROM Brand WHERE language=?"
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, lang)
      // Column indexes are resolved by name before stepping, and the lookup throws if a column is
      // absent.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _cursorIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
      val _cursorIndexOfAboutImageUrl: Int = getColumnIndexOrThrow(_stmt, "aboutImageUrl")
      val _cursorIndexOfAboutDescription: Int = getColumnIndexOrThrow(_stmt, "aboutDescription")
      val _cursorIndexOfGenders: Int = getColumnIndexOrThrow(_stmt, "genders")
      val _cursorIndexOfDesigner: Int = getColumnIndexOrThrow(_stmt, "designer")
      val _cursorIndexOfAnimalsRating: Int = getColumnIndexOrThrow(_stmt, "animalsRating")
      val _cursorIndexOfPeopleRating: Int = getColumnIndexOrThrow(_stmt, "peopleRating")
      val _cursorIndexOfPlanetRating: Int = getColumnIndexOrThrow(_stmt, "planetRating")
      val _cursorIndexOfOverallRating: Int = getColumnIndexOrThrow(_stmt, "overallRating")
      val _cursorIndexOfCertifications: Int = getColumnIndexOrThrow(_stmt, "certifications")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
      val _cursorIndexOfBrandSaleType: Int = getColumnIndexOrThrow(_stmt, "brandSaleType")
      val _result: MutableList<Brand> = mutableListOf<Brand>()
      // Each step moves to the next row in whatever order SQLite returns, because the query has no
      // ORDER BY.
      while (_stmt.step()) {
        val _item: Brand
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpSlug: String
        _tmpSlug = _stmt.getText(_cursorIndexOfSlug)
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        val _tmpLogoUrl: String
        _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl)
        // isNull is checked before getText so SQL NULL maps to Kotlin null rather than being read
        // as text.
        val _tmpAboutImageUrl: String?
        if (_stmt.isNull(_cursorIndexOfAboutImageUrl)) {
          _tmpAboutImageUrl = null
        } else {
          _tmpAboutImageUrl = _stmt.getText(_cursorIndexOfAboutImageUrl)
        }
        val _tmpAboutDescription: String
        _tmpAboutDescription = _stmt.getText(_cursorIndexOfAboutDescription)
        val _tmpGenders: String?
        if (_stmt.isNull(_cursorIndexOfGenders)) {
          _tmpGenders = null
        } else {
          _tmpGenders = _stmt.getText(_cursorIndexOfGenders)
        }
        val _tmp: Map<GenderType, Brand.GenderData>? = JsonMappers.fromJsonGenderBrandMap(_tmpGenders)
        // A null genders map throws IllegalStateException, which fails the whole query and
        // discards the rows already read.
        if (_tmp == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<com.dratero.shop.core.model.GenderType, com.dratero.shop.core.model.local.Brand.GenderData>', but it was NULL.")
        } else {
          val _tmpDesigner: Boolean
          // Any non-zero integer reads as true, matching the 1 or 0 that the adapters write.
          _tmpDesigner = _stmt.getLong(_cursorIndexOfDesigner).toInt() != 0
          val _tmpAnimalsRating: Int?
          if (_stmt.isNull(_cursorIndexOfAnimalsRating)) {
            _tmpAnimalsRating = null
          } else {
            // Stored ratings are narrowed with toInt, which keeps the low 32 bits if a value is
            // outside the Int range.
            _tmpAnimalsRating = _stmt.getLong(_cursorIndexOfAnimalsRating).toInt()
          }
          val _tmpPeopleRating: Int?
          if (_stmt.isNull(_cursorIndexOfPeopleRating)) {
            _tmpPeopleRating = null
          } else {
            _tmpPeopleRating = _stmt.getLong(_cursorIndexOfPeopleRating).toInt()
          }
          val _tmpPlanetRating: Int?
          if (_stmt.isNull(_cursorIndexOfPlanetRating)) {
            _tmpPlanetRating = null
          } else {
            _tmpPlanetRating = _stmt.getLong(_cursorIndexOfPlanetRating).toInt()
          }
          val _tmpOverallRating: Int?
          if (_stmt.isNull(_cursorIndexOfOverallRating)) {
            _tmpOverallRating = null
          } else {
            _tmpOverallRating = _stmt.getLong(_cursorIndexOfOverallRating).toInt()
          }
          val _tmpCertifications: List<CertificationData>?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfCertifications)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfCertifications)
          }
          // Certifications stay nullable: the JsonMappers result, possibly null, is stored as is.
          _tmpCertifications = JsonMappers.fromJsonCertifications(_tmp_1)
          val _tmpLanguage: String?
          if (_stmt.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_cursorIndexOfLanguage)
          }
          val _tmpBrandSaleType: String?
          if (_stmt.isNull(_cursorIndexOfBrandSaleType)) {
            _tmpBrandSaleType = null
          } else {
            _tmpBrandSaleType = _stmt.getText(_cursorIndexOfBrandSaleType)
          }
          // Constructor arguments are positional and must stay in the Brand declaration order.
          _item = Brand(_tmpId,_tmpSlug,_tmpName,_tmpLogoUrl,_tmpAboutImageUrl,_tmpAboutDescription,_tmp,_tmpDesigner,_tmpAnimalsRating,_tmpPeopleRating,_tmpPlanetRating,_tmpOverallRating,_tmpCertifications,_tmpLanguage,_tmpBrandSaleType)
          // Only rows that pass the genders check reach the list; a failing row throws rather than
          // being skipped.
          _result.add(_item)
        }
      }
      return@createSingle _result
    } finally {
      _stmt.close()
    }
  })

  /**
   * Both id and language must match, and LIMIT 1 stops after the first row.
   */
  public override fun findById(id: String, lang: String): Maybe<Brand?> = RxRoom.createMaybe(__db, { _connection ->
    val _sql: String = "SELECT * FROM Brand WHERE id=? AND language=? LIMIT 1"
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // The id goes to position 1 and the language to position 2, the reverse of
      // BrandBySlugQuery's binding order.
      _argIndex = 2
      _stmt.bindText(_argIndex, lang)
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _cursorIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
      val _cursorIndexOfAboutImageUrl: Int = getColumnIndexOrThrow(_stmt, "aboutImageUrl")
      val _cursorIndexOfAboutDescription: Int = getColumnIndexOrThrow(_stmt, "aboutDescription")
      val _cursorIndexOfGenders: Int = getColumnIndexOrThrow(_stmt, "genders")
      val _cursorIndexOfDesigner: Int = getColumnIndexOrThrow(_stmt, "designer")
      val _cursorIndexOfAnimalsRating: Int = getColumnIndexOrThrow(_stmt, "animalsRating")
      val _cursorIndexOfPeopleRating: Int = getColumnIndexOrThrow(_stmt, "peopleRating")
      val _cursorIndexOfPlanetRating: Int = getColumnIndexOrThrow(_stmt, "planetRating")
      val _cursorIndexOfOverallRating: Int = getColumnIndexOrThrow(_stmt, "overallRating")
      val _cursorIndexOfCertifications: Int = getColumnIndexOrThrow(_stmt, "certifications")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
      val _cursorIndexOfBrandSaleType: Int = getColumnIndexOrThrow(_stmt, "brandSaleType")
      // A false step means no brand with that id exists in that language, and the lambda then
      // returns null.
      val _result: Brand?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpSlug: String
        _tmpSlug = _stmt.getText(_cursorIndexOfSlug)
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        val _tmpLogoUrl: String
        _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl)
        val _tmpAboutImageUrl: String?
        if (_stmt.isNull(_cursorIndexOfAboutImageUrl)) {
          _tmpAboutImageUrl = null
        } else {
          _tmpAboutImageUrl = _stmt.getText(_cursorIndexOfAboutImageUrl)
        }
        val _tmpAboutDescription: String
        _tmpAboutDescription = _stmt.getText(_cursorIndexOfAboutDescription)
        val _tmpGenders: String?
        if (_stmt.isNull(_cursorIndexOfGenders)) {
          _tmpGenders = null
        } else {
          _tmpGenders = _stmt.getText(_cursorIndexOfGenders)
        }
        val _tmp: Map<GenderType, Brand.GenderData>? = JsonMappers.fromJsonGenderBrandMap(_tmpGenders)
        if (_tmp == null) {
          // As in the other readers, a null genders map aborts the lookup with
          // IllegalStateException.
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<com.dratero.shop.core.model.GenderType, com.dratero.shop.core.model.local.Brand.GenderData>', but it was NULL.")
        } else {
          val _tmpDesigner: Boolean
          _tmpDesigner = _stmt.getLong(_cursorIndexOfDesigner).toInt() != 0
          val _tmpAnimalsRating: Int?
          if (_stmt.isNull(_cursorIndexOfAnimalsRating)) {
            _tmpAnimalsRating = null
          } else {
            _tmpAnimalsRating = _stmt.getLong(_cursorIndexOfAnimalsRating).toInt()
          }
          val _tmpPeopleRating: Int?
          if (_stmt.isNull(_cursorIndexOfPeopleRating)) {
            _tmpPeopleRating = null
          } else {
            _tmpPeopleRating = _stmt.getLong(_cursorIndexOfPeopleRating).toInt()
          }
          val _tmpPlanetRating: Int?
          if (_stmt.isNull(_cursorIndexOfPlanetRating)) {
            _tmpPlanetRating = null
          } else {
            _tmpPlanetRating = _stmt.getLong(_cursorIndexOfPlanetRating).toInt()
          }
          val _tmpOverallRating: Int?
          if (_stmt.isNull(_cursorIndexOfOverallRating)) {
            _tmpOverallRating = null
          } else {
            _tmpOverallRating = _stmt.getLong(_cursorIndexOfOverallRating).toInt()
          }
          val _tmpCertifications: List<CertificationData>?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfCertifications)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfCertifications)
          }
          _tmpCertifications = JsonMappers.fromJsonCertifications(_tmp_1)
          val _tmpLanguage: String?
          if (_stmt.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_cursorIndexOfLanguage)
          }
          val _tmpBrandSaleType: String?
          if (_stmt.isNull(_cursorIndexOfBrandSaleType)) {
            _tmpBrandSaleType = null
          } else {
            _tmpBrandSaleType = _stmt.getText(_cursorIndexOfBrandSaleType)
          }
          _result = Brand(_tmpId,_tmpSlug,_tmpName,_tmpLogoUrl,_tmpAboutImageUrl,_tmpAboutDescription,_tmp,_tmpDesigner,_tmpAnimalsRating,_tmpPeopleRating,_tmpPlanetRating,_tmpOverallRating,_tmpCertifications,_tmpLanguage,_tmpBrandSaleType)
        }
      } else {
        _result = null
      }
      return@createMaybe _result
    } finally {
      // Closed on every path, including the throw for a null genders map.
      _stmt.close()
    }
  })

  /**
   * The IN list needs one placeholder per slug, so the SQL is built on each call instead of being
   * a constant.
   */
  public override fun findBySlugs(lang: String, slugs: List<String>): Single<List<Brand>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Brand WHERE language=? AND slug IN (")
    val _inputSize: Int = slugs.size
    // For three slugs this appends ?,?,? and gives IN (?,?,?). For an empty list it gives IN (),
    // which SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The query object binds the language at position 1 and the slugs from position 2 onward, in
    // list order, which must match the placeholders built above.
    return RxRoom.createSingle(__db, BrandsBySlugsQuery(_sql, lang, slugs))
  }

  public companion object {

      /**
       * Returns an empty list, because the JSON columns are converted by direct JsonMappers calls
       * rather than by registered type converter classes.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
