package notifications

import app.api.optInTracker
import app.cart.input.CustomType
import app.cart.input.SetCartCountry
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import json.JsonWritable
import json.JsonWriter

// Shared implementation: write expects a SetCartCountry target, apply a PushNotificationManager target.
public class UserCountryWriter(val target: Any?) : Function<User, Any?>, JsonWritable {
    /**
     * Omits the country field entirely when it is undefined, rather than writing null.
     */
    override fun writeTo(writer: JsonWriter) {
        val country = (target as SetCartCountry).country
        if (country.defined) {
            writer.writeCustom("country", CustomType.COUNTRY, country.value)
        }
    }

    override fun apply(p1: User): Any? {
        val manager = target as PushNotificationManager
        // Opted-in users complete immediately; others are logged in again with the flag true,
        // the opt-in tracker runs on success, and its value is dropped.
        return if (p1.optIn) {
            Completable.complete()
        } else {
            manager.userStore.loginUser(true).doOnSuccess(manager.optInTracker).ignoreElement()
        }
    }

}
