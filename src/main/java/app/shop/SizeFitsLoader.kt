/*
 * Reads the per-language size-fit brand and category sets from shared preferences and emits them
 * as a Maybe. The keys are suffixed with the language code and match the ones SizeFitsSaveAction
 * writes.
 */
package app.shop

import app.home2.SizeFitsSmallData
import app.dispatch3.Language
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Supplier

/** Maybe for loading data from Preferences **/
class SizeFitsLoader(private val holder: SearchResultHandler,
                     private val language: Language) : Supplier<MaybeSource<SizeFitsSmallData>> {

    override fun get(): MaybeSource<SizeFitsSmallData> {
        // The holder's target must be an AppPreferences, otherwise the cast throws
        // ClassCastException.
        val preferences = holder.target as AppPreferences
        val language = language.code
        val sharedPreferences = preferences.preferences
        val brandsSet = sharedPreferences.getStringSet(String.format("SIZE_FITS_SMALL_BRANDS_LIST_%s", language), null)
        val categoriesSet = sharedPreferences.getStringSet(String.format("SIZE_FITS_SMALL_CATEGORIES_LIST_%s", language), null)
        var sizeFitsSmallData: SizeFitsSmallData? = null

        // Both sets must be stored. If either key is absent, the Maybe completes empty.
        if (brandsSet != null && categoriesSet != null) {
            sizeFitsSmallData = SizeFitsSmallData(brandsSet, categoriesSet)
        }

        return if (sizeFitsSmallData != null) Maybe.just(sizeFitsSmallData) else Maybe.empty()
    }
}
