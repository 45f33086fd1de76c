/*
 * Handles a coupon banner click by copying the code, repainting the banner's message view in a
 * green copied style and scheduling a restore. The fragment owns two disposables, the promo timer
 * and the pending restore. Both are disposed before a new restore is scheduled, so repeated clicks
 * leave only the latest four-second timer. The new timer is also added to the fragment's composite
 * disposable so that it is cleared along with the fragment.
 */
package app.dispatch2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import io.reactivex.rxjava3.functions.Action
import org.threeten.bp.ZonedDateTime
import com.dratero.shop.R
import app.util.observeOnMainThread
import app.util.rxSubscribe
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import app.remoteconfig.UiHelper

/**
 * Copies a coupon code and swaps the promo banner into a "copied" state; it keeps the banner's
 * display values so the timer can put the promo message back.
 */
class CouponCopyClickListener(val fragment: BaseCatalogFragment<*>,
                              val message: String,
                              val couponCode: String,
                              val endInstant: ZonedDateTime?,
                              val textColor: Int,
                              val iconColor: Int,
                              val backgroundColor: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.apply {
            UiHelper.copyToClipboard(context, couponCode, null)
            // If the fragment has no message container, only the clipboard copy happens.
            messageContainer?.run {
                val text = findViewById<TextView>(R.id.messageTextView)
                val image = findViewById<ImageView>(R.id.starImageView)
                val background = findViewById<ConstraintLayout>(R.id.container)
                text.setText(R.string.coupon_copied_promo_message)
                text.setTextColor(Color.BLACK)
                image.setImageResource(R.drawable.ic_check_circle)
                ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(ContextCompat.getColor(
                    context,
                    R.color.green
                )))

                ViewCompat.setBackgroundTintList(background, ColorStateList.valueOf(ContextCompat.getColor(
                    context,
                    R.color.coupon_copied_green
                )))

                // Disposing the promo timer and any earlier restore means only the restore
                // scheduled below will fire.
                promoTimerDisposable?.dispose()
                pendingDisposable?.dispose()

                // Restores the promo message after four seconds
                val pendingDisposable = Completable.timer(4000, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .rxSubscribe(Action {
                        fragment.showLightningDealBanner(message, couponCode, endInstant, textColor, iconColor, backgroundColor)
                    })

                compositeDisposable.add(pendingDisposable)
                // this@apply points at the fragment's field, because the local val of the same
                // name shadows it inside this block.
                this@apply.pendingDisposable = pendingDisposable
            }
        }
    }

}
