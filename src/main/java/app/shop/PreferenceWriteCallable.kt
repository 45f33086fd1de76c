/*
 * Writes a migration list to one of two stores, chosen by value. When value is 0, the owner is the
 * DAO holder and the list is inserted as Category rows. For any other value, the owner is the
 * FavoritesStore and the list is saved as JSON in shared preferences.
 */
package app.shop

import android.content.SharedPreferences

import com.dratero.shop.core.model.remote.SchemaOption

import app.remoteconfig.JsonConfig
import app.listing.Category
import app.shop.DatabaseDaoHolder as SchemaOptionsLocalSource

import java.util.concurrent.Callable

import kotlinx.serialization.encodeToString

class PreferenceWriteCallable(
    private val owner: Any,
    private val migrationSchemaOptionModel: List<Any>,
    private val value: Int
) : Callable<Unit> {
    override fun call() {
        when (this.value) {
            0 -> {
                val localSource = owner as SchemaOptionsLocalSource
                val listCopy = migrationSchemaOptionModel as List<Category>
                localSource.dao.insertAll(listCopy)
            }

            else -> {
                // If the owner is not a FavoritesStore, the cast throws ClassCastException before
                // anything is written.
                val preferencesWrapper: SharedPreferences =
                    (this.owner as FavoritesStore).preferences.sharedPreferences
                val value: String = JsonConfig.jsonSerializer.encodeToString(
                    migrationSchemaOptionModel as List<SchemaOption>
                )
                val edit = preferencesWrapper.edit()
                edit.putString("PREFERRED_SCHEMAS_OPTIONS", value)
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                edit.apply()
            }
        }
    }
}
