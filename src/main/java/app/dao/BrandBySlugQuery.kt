/*
 * Looks up one Brand row by language and slug and turns it into a Brand object, or null when none
 * matches. It prepares the statement on the connection it is handed, binds both arguments and
 * resolves every column index by name. It then steps once and reads each column, decoding the JSON
 * genders and certifications columns through JsonMappers and turning the integer designer column
 * into a Boolean. The statement is closed on every path, including a missing column or a genders
 * map that cannot be built.
 */
package app.dao

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.shop.JsonMappers

class BrandBySlugQuery(
  private val language: String,
  private val slug: String,
) : Function1<SQLiteConnection, Brand?> {
  /**
   * Runs on whatever connection the caller supplies, such as the one RxRoom.createMaybe hands over
   * in findBySlug, and never opens or closes that connection itself.
   */
  public override fun invoke(_connection: SQLiteConnection): Brand? {
    // LIMIT 1 with no ORDER BY: if several rows share the same language and slug, SQLite decides
    // which one comes back.
    val _sql: String = "SELECT * FROM Brand WHERE language=? AND slug=? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Placeholders are numbered from 1 and must follow the SQL order, language first and slug
      // second.
      _stmt.bindText(_argIndex, language)
      _argIndex = 2
      _stmt.bindText(_argIndex, slug)
      // Indexes are looked up by column name once, before stepping, so table column order does not
      // matter; a missing column throws before any row is read.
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
      // A single step decides the outcome: true means a row exists, false means no match.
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
        // Nullable columns are checked with isNull first so SQL NULL becomes Kotlin null instead
        // of being read as text.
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
        // A null genders map fails the whole lookup with IllegalStateException; the finally block
        // still closes the statement.
        if (_tmp_2 == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<com.dratero.shop.core.model.GenderType, com.dratero.shop.core.model.local.Brand.GenderData>', but it was NULL.")
        } else {
          val _tmpDesigner: Boolean
          // Stored as an integer: 0 reads as false, and any other value, for example 1 or 2, reads
          // as true.
          _tmpDesigner = _stmt.getLong(_cursorIndexOfDesigner).toInt() != 0
          val _tmpAnimalsRating: Int?
          if (_stmt.isNull(_cursorIndexOfAnimalsRating)) {
            _tmpAnimalsRating = null
          } else {
            // Ratings are read as Long and narrowed with toInt, which keeps only the low 32 bits
            // of a value outside the Int range.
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
          // The raw text or null goes to JsonMappers, and its nullable result is stored as is.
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
          // Arguments are positional, so their order must match the Brand constructor; changing
          // one side alone would swap fields.
          _result = Brand(_tmpId,_tmpSlug,_tmpName,_tmpLogoUrl,_tmpAboutImageUrl,_tmpAboutDescription,_tmp_2,_tmpDesigner,_tmpAnimalsRating,_tmpPeopleRating,_tmpPlanetRating,_tmpOverallRating,_tmpCertifications,_tmpLanguage,_tmpBrandSaleType)
        }
      } else {
        // No matching row yields null rather than an exception.
        _result = null
      }
      return _result
    } finally {
      // Closes the prepared statement on success, on a null result and on any exception.
      _stmt.close()
    }
  }
}
