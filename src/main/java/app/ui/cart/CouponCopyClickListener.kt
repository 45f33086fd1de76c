/*
 * Handles a tap on a lightning-deal row that carries a promo code. It copies the code to the
 * clipboard and gives the row a copied look through its footer text, icon, icon tint and
 * background tint. After 4000 ms it runs a ViewActionRunner on the main thread. The holder
 * supplies the binding, context and owning adapter, and the adapter holds one reset disposable for
 * all its rows, which each tap cancels and replaces.
 */
package app.ui.cart

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import app.remoteconfig.UiHelper
import app.util.observeOnMainThread
import app.util.subscribeBy
import com.dratero.shop.R
import app.product.details.PromotionLightningDealItem as CatalogPromotionLightningDealItem
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class CouponCopyClickListener(
    private val holder: LightningDealAdapter.LightningDealViewHolder,
    private val item: CatalogPromotionLightningDealItem,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = holder.binding
        // Without a promo code a tap does nothing: nothing is copied and the row keeps its look.
        val promoCode = item.promoCode ?: return
        val context = holder.context
        UiHelper.copyToClipboard(context, promoCode, null)
        val footerSlotView = binding.footerSlot as TextView
        val contentSlotView = binding.contentSlot as ImageView
        footerSlotView.setText(R.string.coupon_copied_promo_message)
        footerSlotView.setTextColor(Color.BLACK)
        contentSlotView.setImageResource(R.drawable.ic_check_circle)
        ImageViewCompat.setImageTintList(
            contentSlotView,
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)),
        )
        val backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.coupon_copied_green))
        ViewCompat.setBackgroundTintList(binding.root as ConstraintLayout, backgroundTintList)
        val adapter = holder.adapter
        // If this row's expiry timer fired, showExpired would overwrite the copied state. An earlier
        // reset timer would fire early after a repeated click.
        holder.expiryTimer?.dispose()
        adapter.copiedResetDisposable?.dispose()
        val copiedResetDisposable = Completable
            .timer(4000, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribeBy { ViewActionRunner(0, holder, item).invoke() }
        // Adding the timer to the adapter's composite means that disposing that composite also
        // cancels a pending reset.
        adapter.disposables.add(copiedResetDisposable)
        adapter.copiedResetDisposable = copiedResetDisposable
    }
}
