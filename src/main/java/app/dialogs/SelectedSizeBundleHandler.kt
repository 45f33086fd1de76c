/*
 * Fragment result listener that reads the ProductVariantData parcelable stored under
 * "SELECTED_SIZE" and hands it to callback. A missing entry makes requireNotNull throw
 * IllegalArgumentException.
 */
package app.dialogs

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.home2.ProductVariantData

internal class SelectedSizeBundleHandler(private val callback: (ProductVariantData) -> Any?) :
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
