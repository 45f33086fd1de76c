package app.shop

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

class AppPreferences(context: Context) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("SHARED_DATA", Context.MODE_PRIVATE)

    /**
     * Built lazily, so nothing runs until first access; it starts with the stored "USER" value.
     */
    val lazyValue: Lazy<*> = lazy { BehaviorSubject.createDefault(Optional.ofNullable(preferences.getString("USER", null))) }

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

    /** "granted" or "denied" once the user has chosen on marketing tracking, null before. */
    fun getConsentStatus(): String? =
        if (preferences.contains("TRACKING_CONSENT_MARKETING")) {
            if (preferences.getBoolean("TRACKING_CONSENT_MARKETING", false)) "granted" else "denied"
        } else {
            null
        }

    /** Milliseconds of the last in-app review request, 0 when none was made. */
    fun getLastAppReviewRequestTime(): Long = preferences.getLong("LAST_APP_REVIEW_REQUEST_TIME", 0L)

    fun setLastAppReviewRequestTime(time: Long) {
        preferences.edit { putLong("LAST_APP_REVIEW_REQUEST_TIME", time) }
    }

    /** The same preferences, under the name that several callers read. */
    val sharedPreferences: SharedPreferences
        get() = preferences

    /** The same lazy "USER" subject, under the name that some callers read. */
    val userSubject: Lazy<*>
        get() = lazyValue

    /** Decodes the JSON stored under [key]; null when nothing is stored. */
    inline fun <reified T> getJsonObject(key: String): T? =
        preferences.getString(key, null)?.let { kotlinx.serialization.json.Json { ignoreUnknownKeys = true }.decodeFromString<T>(it) }

    companion object
}
