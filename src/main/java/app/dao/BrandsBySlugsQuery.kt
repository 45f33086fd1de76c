/*
 * Reads every Brand row in one language whose slug is in a given list and maps each row to a Brand
 * object. The SQL text arrives prebuilt from BrandDaoImpl.findBySlugs, with one placeholder for
 * the language and one per slug. invoke fills them by binding the language and then the slugs in
 * list order. Rows are converted as in the single-brand lookup, with JSON columns going through
 * JsonMappers, and the statement is closed on every path.
 */
package app.dao

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.shop.JsonMappers

class BrandsBySlugsQuery(
  private val sql: String,
  private val language: String,
  private val slugs: List<String>,
) : Function1<SQLiteConnection, List<Brand>> {
  /**
   * Returns an empty list when no row matches, and throws if any row's genders map comes back
   * null.
   */
  public override fun invoke(_connection: SQLiteConnection): List<Brand> {
    // The placeholder count in this SQL must equal 1 plus slugs.size, or the bindings will not
    // line up with the query.
    val _sql: String = sql
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, language)
      _argIndex = 2
      // Example: slugs a, b, c bind the language at 1 and a, b, c at 2, 3 and 4, matching the
      // ?,?,? built by findBySlugs.
      for (_tmp: String in slugs) {
        _stmt.bindText(_argIndex, _tmp)
        _argIndex++
      }
      // Column indexes are resolved once by name before the loop and reused for every row; a
      // missing column throws.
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
      // Each step advances to the next matching row in whatever order SQLite returns, because the
      // SQL has no ORDER BY.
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
        val _tmp_2: Map<GenderType, Brand.GenderData>? = JsonMappers.fromJsonGenderBrandMap(_tmpGenders)
        // A null genders map on any row throws IllegalStateException and discards the rows already
        // collected.
        if (_tmp_2 == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<com.dratero.shop.core.model.GenderType, com.dratero.shop.core.model.local.Brand.GenderData>', but it was NULL.")
        } else {
          val _tmpDesigner: Boolean
          // 0 reads as false and any other stored integer as true, matching the 1 or 0 written by
          // the insert adapters.
          _tmpDesigner = _stmt.getLong(_cursorIndexOfDesigner).toInt() != 0
          val _tmpAnimalsRating: Int?
          if (_stmt.isNull(_cursorIndexOfAnimalsRating)) {
            _tmpAnimalsRating = null
          } else {
            // toInt keeps the low 32 bits if a stored rating is outside the Int range.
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
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfCertifications)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfCertifications)
          }
          // Certifications stay nullable: the raw text or null goes to JsonMappers, and its result
          // is kept as is.
          _tmpCertifications = JsonMappers.fromJsonCertifications(_tmp_3)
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
          _item = Brand(_tmpId,_tmpSlug,_tmpName,_tmpLogoUrl,_tmpAboutImageUrl,_tmpAboutDescription,_tmp_2,_tmpDesigner,_tmpAnimalsRating,_tmpPeopleRating,_tmpPlanetRating,_tmpOverallRating,_tmpCertifications,_tmpLanguage,_tmpBrandSaleType)
          // Duplicate slugs in the input do not duplicate rows, because the IN test only filters.
          _result.add(_item)
        }
      }
      return _result
    } finally {
      // Runs on success and on any exception, so the statement never outlives this call.
      _stmt.close()
    }
  }
}
