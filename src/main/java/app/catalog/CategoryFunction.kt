/*
 * A single Function1 that serves two callbacks, chosen by kind. One pushes promotion data and an
 * optional banner to the category presenter's view; the other reads one Category row through a
 * SQLite connection. What first, second and the invoke argument hold depends on kind, and each
 * branch casts them to the types it needs.
 */
package app.catalog

import android.graphics.drawable.Drawable
import app.listing.Category
import com.dratero.shop.catalog.presentation.category.CategoryPresenter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CatalogPromotionData

// kind 0: shows the promotion banner once its image is loaded;
// any other kind: loads a category by language and slug.
class CategoryFunction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // A value of the wrong type in first, second or argument fails these casts with an
                // exception before any view call is made.
                val presenter = first as CategoryPresenter
                val promotionData = second as CatalogPromotionData?
                val drawable = argument as Drawable?
                presenter.showPromotion(promotionData)

                // The loaded drawable's minimum size becomes the banner size; with no drawable,
                // both values stay null.
                val imageWidth = drawable?.minimumWidth
                val imageHeight = drawable?.minimumHeight

                val imageUrl = promotionData?.imageUrl
                // showPromotion has already run by this point. The banner appears only when both
                // the promotion and its image URL exist, yet content is made visible in every
                // case.
                if (promotionData != null && imageUrl != null) {
                    presenter.viewState.showBanner(
                        url = imageUrl,
                        promoLink = when (presenter.shopType) {
                            // The when is used as a value over GenderType, so a new gender value
                            // needs a link here or this no longer compiles; a missing link is
                            // passed on as null.
                            GenderType.Women -> promotionData.linkWomen
                            GenderType.Men -> promotionData.linkMen
                            GenderType.Kids -> promotionData.linkKids
                        },
                        imageWidth = imageWidth,
                        imageHeight = imageHeight
                    )
                }

                presenter.viewState.setContentVisible(true)
                return Unit
            }
            else -> {
                val language = first as String
                val slug = second as String
                val connection = argument as androidx.sqlite.SQLiteConnection
                // Placeholders are 1-based, and binding language then slug follows their order in
                // the query.
                val statement = connection.prepare("SELECT * FROM Category WHERE language=? AND slug=? LIMIT 1")
                try {
                    statement.bindText(1, language)
                    statement.bindText(2, slug)
                    // All column indexes are resolved before stepping, so a missing column throws
                    // even when no row matches.
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val slugIndex = androidx.room.util.getColumnIndexOrThrow(statement, "slug")
                    val nameIndex = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                    val categoryPageIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "categoryPageId")
                    val languageIndex = androidx.room.util.getColumnIndexOrThrow(statement, "language")
                    // LIMIT 1 and a single step() yield at most one Category; when no row matches,
                    // the result is null.
                    return if (statement.step()) {
                        Category(
                            statement.getText(idIndex),
                            statement.getText(slugIndex),
                            statement.getText(nameIndex),
                            statement.getText(categoryPageIdIndex),
                            statement.getText(languageIndex)
                        )
                    } else {
                        null
                    }
                } finally {
                    // Runs after a row, after a null result and after any exception, so the
                    // statement is released on every path.
                    statement.close()
                }
            }
        }
    }
}
