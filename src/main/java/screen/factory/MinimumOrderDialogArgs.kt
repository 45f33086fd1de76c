/*
 * Parcelize generates the Parcelable code, so these values can travel in a Bundle; currency may be
 * null.
 */
package screen.factory

import android.os.Parcelable
import com.dratero.shop.core.model.remote.CurrencyData
import kotlinx.parcelize.Parcelize

@Parcelize
data class MinimumOrderDialogArgs(
    val currency: CurrencyData?,
    val minimumOrderAmount: Float,
    val differenceToMinimumOrder: Float,
) : Parcelable
