/*
 * Holds one of two tasks, chosen by which public constructor built it, and runs that task when
 * invoked with a single argument. Kind 0 takes a map of category counts and builds a category tree
 * from the filter data and the presenter's filter type. It then pushes the tree and the current
 * filter's categories to the view. Kind 1 takes an SQLite connection and reads at most one Brand
 * row matching the stored language and id, returning a Brand or null when no row matches.
 */
package app.filters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dao.BrandDaoImpl
import app.dispatch3.CategoryTree
import app.home2.ProductCatalogFiltersData
import app.shop.JsonMappers
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.catalog.presentation.filters.FilterByPresenter
import com.dratero.shop.core.model.local.Brand

/**
 * The private constructor stores the kind with an untyped target and extra, and invoke casts them
 * back by kind, so the two public constructors fix which types go with each kind.
 */
class FilterTreeFunction private constructor(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?,
) : Function1<Any?, Any?> {
    constructor(vm: FilterByPresenter, filters: ProductCatalogFiltersData?) : this(
        kind = 0,
        target = vm,
        extra = filters
    )

    constructor(language: String, id: String, dao: BrandDaoImpl) : this(
        kind = 1,
        target = language,
        extra = id
    )

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val presenter = target as FilterByPresenter
            val filters = extra as ProductCatalogFiltersData?
            val res = p1 as Map<String, Int>
            val filtersType = presenter.filtersType
            // A slug goes to the tree builder only for category filters whose category type is not
            // selected and whose slug is non-empty; any other case gives null.
            val categorySlug = if (filtersType is CatalogFilter.CategoryFilters) {
                filtersType.categorySlug.takeIf {
                    !filtersType.categoryType.isSelected() && !it.isNullOrEmpty()
                }
            } else null
            // Missing filter data gives an empty category list, and the count map from the
            // argument is passed through to the builder.
            val root = CategoryTree.buildTree(
                categorySlug,
                null,
                filters?.categories ?: emptyList(),
                null,
                res,
            )
            // A null root is logged but not treated as an error, so the view still receives it.
            if (root == null) {
                timber.log.Timber.e(
                    "Can't build category tree because root=null, filter=${presenter.filter}, categories=${filters?.categories}"
                )
            }
            val viewState = presenter.viewState
            // Each category in the current filter is wrapped in a node with a first argument of 0,
            // and a missing list gives no nodes.
            val nodes = (presenter.filter.categories ?: emptyList())
                .map { CategoryTree.CategoryTreeNode(0, it) }
            viewState.showSortOptions(root, ArrayList(nodes))
            presenter.showCollections(presenter.filter.categories, false)
            Unit
        }
        else -> {
            val language = target as String
            val id = extra as String
            val connection = p1 as SQLiteConnection
            // The query has two placeholders, bound 1-based below as language then id; LIMIT 1
            // means at most one row comes back.
            val statement = connection.prepare("SELECT * FROM Brand WHERE language=? AND id=? LIMIT 1")
            try {
                statement.bindText(1, language)
                statement.bindText(2, id)
                // Column positions are looked up by name, so a missing column throws before any
                // row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val slugIndex = getColumnIndexOrThrow(statement, "slug")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val logoUrlIndex = getColumnIndexOrThrow(statement, "logoUrl")
                val aboutImageUrlIndex = getColumnIndexOrThrow(statement, "aboutImageUrl")
                val aboutDescriptionIndex = getColumnIndexOrThrow(statement, "aboutDescription")
                val gendersIndex = getColumnIndexOrThrow(statement, "genders")
                val designerIndex = getColumnIndexOrThrow(statement, "designer")
                val animalsRatingIndex = getColumnIndexOrThrow(statement, "animalsRating")
                val peopleRatingIndex = getColumnIndexOrThrow(statement, "peopleRating")
                val planetRatingIndex = getColumnIndexOrThrow(statement, "planetRating")
                val overallRatingIndex = getColumnIndexOrThrow(statement, "overallRating")
                val certificationsIndex = getColumnIndexOrThrow(statement, "certifications")
                val languageIndex = getColumnIndexOrThrow(statement, "language")
                val brandSaleTypeIndex = getColumnIndexOrThrow(statement, "brandSaleType")
                var brand: Brand? = null
                // A single step reads the first row; with no match, brand stays null and that null
                // is returned.
                if (statement.step()) {
                    val brandId = statement.getText(idIndex)
                    val slug = statement.getText(slugIndex)
                    val name = statement.getText(nameIndex)
                    val logoUrl = statement.getText(logoUrlIndex)
                    // Nullable columns are checked with isNull first and map to null, while the
                    // other text columns are read directly.
                    val aboutImageUrl =
                        if (statement.isNull(aboutImageUrlIndex)) null else statement.getText(aboutImageUrlIndex)
                    val aboutDescription = statement.getText(aboutDescriptionIndex)
                    // The genders column is required: a SQL NULL or a null mapper result throws
                    // IllegalStateException.
                    val genders = JsonMappers.fromJsonGenderBrandMap(
                        if (statement.isNull(gendersIndex)) null else statement.getText(gendersIndex)
                    ) ?: throw IllegalStateException(
                        "Expected NON-NULL 'kotlin.collections.Map<com.dratero.shop.core.model.GenderType, com.dratero.shop.core.model.local.Brand.GenderData>', but it was NULL."
                    )
                    // The flag is stored as an integer, and any non-zero value reads as true, so 2
                    // maps to true and 0 to false.
                    val designer = statement.getLong(designerIndex).toInt() != 0
                    val animalsRating =
                        if (statement.isNull(animalsRatingIndex)) null else statement.getLong(animalsRatingIndex).toInt()
                    val peopleRating =
                        if (statement.isNull(peopleRatingIndex)) null else statement.getLong(peopleRatingIndex).toInt()
                    val planetRating =
                        if (statement.isNull(planetRatingIndex)) null else statement.getLong(planetRatingIndex).toInt()
                    val overallRating =
                        if (statement.isNull(overallRatingIndex)) null else statement.getLong(overallRatingIndex).toInt()
                    // Certifications are passed to the mapper even when the column is NULL, and
                    // its result is used as returned.
                    val certifications = JsonMappers.fromJsonCertifications(
                        if (statement.isNull(certificationsIndex)) null else statement.getText(certificationsIndex)
                    )
                    val brandLanguage =
                        if (statement.isNull(languageIndex)) null else statement.getText(languageIndex)
                    val brandSaleType =
                        if (statement.isNull(brandSaleTypeIndex)) null else statement.getText(brandSaleTypeIndex)
                    // Arguments are positional, so their order must follow the Brand constructor's
                    // parameter order.
                    brand = Brand(
                        brandId,
                        slug,
                        name,
                        logoUrl,
                        aboutImageUrl,
                        aboutDescription,
                        genders,
                        designer,
                        animalsRating,
                        peopleRating,
                        planetRating,
                        overallRating,
                        certifications,
                        brandLanguage,
                        brandSaleType
                    )
                }
                brand
            } finally {
                // The statement is closed on every path, including when a column lookup or the
                // genders check throws.
                statement.close()
            }
        }
    }
}
