package app.shop

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.dispatch2.ActionFunction
import com.dratero.shop.core.model.GenderType

class AppPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("SHARED_DATA", Context.MODE_PRIVATE)

    /**
     * Built lazily with ActionFunction(this, 4), so nothing runs until first access.
     */
    val lazyValue: Lazy<*> = lazy(ActionFunction(this, 4))

    /**
     * The key carries the shop type's enum name, so each GenderType keeps its own refresh time.
     * Renaming an enum constant orphans its stored value.
     */
    fun saveLastBrandsRefreshTime(shopType: GenderType, time: Long) {
        preferences.edit {
            putLong(
                String.format("LAST_BRANDS_REFRESH_TIME_%s", shopType.name),
                time
            )
        }
    }

    companion object
}
