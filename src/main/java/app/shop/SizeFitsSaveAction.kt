/*
 * Writes or clears the per-language size-fit brand and category sets in shared preferences, under
 * the same keys SizeFitsLoader reads.
 */
package app.shop

import android.content.SharedPreferences
import app.home2.SizeFitsSmallData
import app.dispatch3.Language
import io.reactivex.rxjava3.functions.Action

/** Action for saving data to Preferences **/
internal class SizeFitsSaveAction(private val holder: SearchResultHandler,
                                  private val language: Language,
                                  private val sizeFitLists: SizeFitsSmallData?) : Action {
    override fun run() {
        // The holder's target must be an AppPreferences, otherwise the cast throws.
        val preferences = holder.target as AppPreferences
        val language = language.code
        val editor: SharedPreferences.Editor = preferences.preferences.edit()

        // A null value removes both keys, so a later load completes empty instead of returning
        // stale sets.
        if (sizeFitLists != null) {
            editor.putStringSet(String.format("SIZE_FITS_SMALL_BRANDS_LIST_%s", language),
                    sizeFitLists.brandSizeFitSmallList)
            editor.putStringSet(String.format("SIZE_FITS_SMALL_CATEGORIES_LIST_%s", language),
                    sizeFitLists.categoriesSizeFitSmallList)
        } else {
            editor.remove(String.format("SIZE_FITS_SMALL_BRANDS_LIST_%s", language))
            editor.remove(String.format("SIZE_FITS_SMALL_CATEGORIES_LIST_%s", language))
        }

        // apply updates the in-memory preferences right away and writes to disk asynchronously, so
        // run returns before the disk write finishes.
        editor.apply()
    }
}
