/*
 * For a non-empty key with a stored config whose u() is nonzero, applies or loads that config,
 * then returns the key's entry from a locked copy of the store's cache, or else null.
 */
package app.engagement

import android.text.TextUtils
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.y3_2
import w.f_2
import z8.l_2

class ResultCache(val store: MeasurementStore) :
    f_2(20) {

    override fun a(key: Any): Any? {
        // The cast throws ClassCastException for a key that is not a String, so callers must pass
        // strings.
        key as String

        l_2.e(key)
        val measurementStore = this.store
        measurementStore
            .checkState()
        l_2.e(key)
        if (!TextUtils.isEmpty(key)) {
            val config = measurementStore.configs[key] as y3_2?
            if (config != null) {
                // When u() is zero, no config is applied or loaded and the method returns null.
                if (config.u() != 0) {
                    if (measurementStore.configs.containsKey(key) && measurementStore.configs[key] != null)
                        measurementStore.applyConfig(key, measurementStore.configs[key] as y3_2)
                    else
                        measurementStore.loadConfig(key)

                    val cache = measurementStore.cache
                    val treeMap: LinkedHashMap<Any, Any?>

                    // Copy the cache entries while holding its lock
                    val i = cache.c
                    // Copying under cache.c means the lookup reads a snapshot rather than the live
                    // map.
                    synchronized(i) {
                        treeMap = LinkedHashMap<Any, Any?>(cache.b.a.entries.size)
                        (cache.b.a.entries.forEach { (k, v) -> treeMap[k] = v })
                    }
                    return treeMap[key] as b0_2?
                }
            }
        }
        // Reached for an empty key or a key with no stored config.
        return null
    }
}
