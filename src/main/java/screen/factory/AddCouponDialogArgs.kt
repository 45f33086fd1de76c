package screen.factory

import android.os.Parcelable
import com.dratero.shop.core.model.remote.CurrencyData
import kotlinx.parcelize.Parcelize

/** The bag that the add-coupon dialog reports in its analytics: its currency, id and item count. */
@Parcelize
data class AddCouponDialogArgs(
    val currency: CurrencyData?,
    val cartId: String?,
    val cartItems: Int,
) : Parcelable
