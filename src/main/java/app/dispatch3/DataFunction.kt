/*
 * Turns a fixed target and a kind number into a Function1 whose argument is the connection. Kind 0
 * reads an address field. Kind 1 runs a brand lookup on a SQLite connection and maps every row
 * into a Brand. Any other kind asks the home page presenter to load its page again. Only kind 1
 * reads the argument, and it needs a SQLiteConnection.
 */
package app.dispatch3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.User
import com.dratero.shop.home.presentation.HomePagePresenter
import app.shop.JsonMappers
import app.dao.BrandDaoImpl

internal class DataFunction(
    private val target:Any,
    private val kind:Int,
) :Function1<Any?,Any?>{
    /**
     * Only the query string is kept: it becomes the target with kind 1, so invoke runs the brand
     * lookup.
     */
    constructor(query: String, brandDaoImpl: BrandDaoImpl) : this(query, 1)

    override fun invoke(connection:Any?): Any? =
        when (kind) {
            // The cast is non-null, so a null target throws here.
            0 ->
                (target as User.Address).postalCode
            1 ->
                {
                    // The target string is bound to the one placeholder, so it is the language to
                    // match. With "en", only rows whose language column equals "en" come back, and
                    // rows with a NULL language never match.
                    val query = target as String
                    val _connection = connection as SQLiteConnection
                        val _stmt = _connection.prepare("SELECT * FROM Brand WHERE language=?")
                    val _result = mutableListOf<Brand>()
                    // The finally block closes the statement even when a column lookup, a JSON
                    // mapping or a null check throws partway through the rows.
                    try {
                        _stmt.bindText(1, query)
                        // Column positions are looked up by name once, before any row is read, so
                        // the loop reads by index; a column missing from the result makes the
                        // lookup throw before any row is stepped.
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfSlug = getColumnIndexOrThrow(_stmt, "slug")
                        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                        val _columnIndexOfLogoUrl = getColumnIndexOrThrow(_stmt, "logoUrl")
                        val _columnIndexOfAboutImageUrl =
                            getColumnIndexOrThrow(_stmt, "aboutImageUrl")
                        val _columnIndexOfAboutDescription =
                            getColumnIndexOrThrow(_stmt, "aboutDescription")
                        val _columnIndexOfGenders = getColumnIndexOrThrow(_stmt, "genders")
                        val _columnIndexOfDesigner = getColumnIndexOrThrow(_stmt, "designer")
                        val _columnIndexOfAnimalsRating =
                            getColumnIndexOrThrow(_stmt, "animalsRating")
                        val _columnIndexOfPeopleRating =
                            getColumnIndexOrThrow(_stmt, "peopleRating")
                        val _columnIndexOfPlanetRating =
                            getColumnIndexOrThrow(_stmt, "planetRating")
                        val _columnIndexOfOverallRating =
                            getColumnIndexOrThrow(_stmt, "overallRating")
                        val _columnIndexOfCertifications =
                            getColumnIndexOrThrow(_stmt, "certifications")
                        val _columnIndexOfLanguage = getColumnIndexOrThrow(_stmt, "language")
                        val _columnIndexOfBrandSaleType =
                            getColumnIndexOrThrow(_stmt, "brandSaleType")
                        // Each step moves to the next row and returns false after the last one, so
                        // a language with no rows gives an empty list.
                        while (_stmt.step()) {
                            val _item: Brand
                            val _tmpId: String
                            // The id, slug, name, logo URL and description are read without an
                            // isNull check, since Brand takes them as non-null Strings.
                            _tmpId = _stmt.getText(_columnIndexOfId)
                            val _tmpSlug: String
                            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                            val _tmpName: String
                            _tmpName = _stmt.getText(_columnIndexOfName)
                            val _tmpLogoUrl: String
                            _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                            val _tmpAboutImageUrl: String?
                            if (_stmt.isNull(_columnIndexOfAboutImageUrl)) {
                                _tmpAboutImageUrl = null
                            } else {
                                _tmpAboutImageUrl = _stmt.getText(_columnIndexOfAboutImageUrl)
                            }
                            val _tmpAboutDescription: String
                            _tmpAboutDescription = _stmt.getText(_columnIndexOfAboutDescription)
                            val _tmpGenders: String?
                            if (_stmt.isNull(_columnIndexOfGenders)) {
                                _tmpGenders = null
                            } else {
                                _tmpGenders = _stmt.getText(_columnIndexOfGenders)
                            }
                            // The genders column may be NULL, but the mapped map may not be. A
                            // null map from the mapper throws IllegalStateException, which ends
                            // the whole query; the statement is still closed by finally.
                            val _tmp: Map<GenderType, Brand.GenderData>? =
                                JsonMappers.fromJsonGenderBrandMap(_tmpGenders)
                            val _tmpGenders_1: Map<GenderType, Brand.GenderData>
                            if (_tmp == null) {
                                throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<com.dratero.shop.core.model.GenderType, com.dratero.shop.core.model.local.Brand.GenderData>', but it was NULL.")
                            } else {
                                _tmpGenders_1 = _tmp
                            }
                            val _tmpDesigner: Boolean
                            val _tmp_1: Int
                            // The designer flag is stored as an integer, and any non-zero value
                            // counts as true: 1 gives true and 0 gives false.
                            _tmp_1 = _stmt.getLong(_columnIndexOfDesigner).toInt()
                            _tmpDesigner = _tmp_1 != 0
                            val _tmpAnimalsRating: Int?
                            if (_stmt.isNull(_columnIndexOfAnimalsRating)) {
                                _tmpAnimalsRating = null
                            } else {
                                // Ratings are read as Long and narrowed with toInt, which keeps
                                // only the low 32 bits, so a stored value above Int.MAX_VALUE
                                // would wrap.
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
                            val _tmpCertifications: String?
                            if (_stmt.isNull(_columnIndexOfCertifications)) {
                                _tmpCertifications = null
                            } else {
                                _tmpCertifications = _stmt.getText(_columnIndexOfCertifications)
                            }
                            // The certifications text goes to the mapper even when it is null, and
                            // the mapper's result is passed to Brand without a null check.
                            val _tmp_2 =
                                JsonMappers.fromJsonCertifications(_tmpCertifications)
                            val _tmpCertifications_1 = _tmp_2
                            val _tmpLanguage: String?
                            if (_stmt.isNull(_columnIndexOfLanguage)) {
                                _tmpLanguage = null
                            } else {
                                _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                            }
                            val _tmpBrandSaleType: String?
                            if (_stmt.isNull(_columnIndexOfBrandSaleType)) {
                                _tmpBrandSaleType = null
                            } else {
                                _tmpBrandSaleType = _stmt.getText(_columnIndexOfBrandSaleType)
                            }
                            // The arguments are positional, so their order must match the order of
                            // Brand's constructor parameters.
                            _item = Brand(
                                _tmpId, _tmpSlug, _tmpName,
                                _tmpLogoUrl, _tmpAboutImageUrl,
                                _tmpAboutDescription, _tmpGenders_1,
                                _tmpDesigner, _tmpAnimalsRating, _tmpPeopleRating, _tmpPlanetRating,
                                _tmpOverallRating, _tmpCertifications_1, _tmpLanguage, _tmpBrandSaleType
                            )
                            // Rows are appended in the order SQLite returns them; the query has no
                            // ORDER BY.
                            _result += _item
                        }
                    } finally {
                        _stmt.close()
                    }
                    _result
                }
            else ->
                {
                    // The presenter's current shopType is passed back into its own loadPage, so
                    // the same shop is reloaded.
                    val presenter = target as HomePagePresenter
                    presenter.loadPage(presenter.shopType, false)
                    Unit
                }
        }
}
