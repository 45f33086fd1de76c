/*
 * Reads the "SELECTED_SIZE" ProductVariantData from a fragment result bundle and passes it to
 * callback, discarding the callback's return value. requireNotNull throws when the entry is
 * absent.
 */
package app.dialogs

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.home2.ProductVariantData

internal class SelectedSizeResultHandler(private val callback: (ProductVariantData) -> Any?) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val variant = requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                "SELECTED_SIZE",
                ProductVariantData::class.java
            )
        )
        callback.invoke(variant)
    }
}
