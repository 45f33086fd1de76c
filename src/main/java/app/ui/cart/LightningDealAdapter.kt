/*
 * Shows rows for lightning-deal items. bind fills the icon and message slots from the item,
 * highlights the promo code inside the message, installs CouponCopyClickListener when there is a
 * code, and starts a timer that calls showExpired once the end time passes. showExpired gives the
 * one expired look, used both for an end time already past and by that timer. Timers go into the
 * constructor's composite, and each row keeps its own expiryTimer, while copiedResetDisposable
 * here is one slot shared by all rows.
 */
package app.ui.cart

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.Duration
import app.di.providers.BindingViewHolder
import app.io.IoUtils
import app.ui.state.GenericBinding
import app.util.TextViewUtils.highlightText
import app.util.layoutInflater
import app.util.observeOnMainThread
import app.util.subscribeBy
import com.dratero.shop.R
import app.product.details.PromotionLightningDealItem as CatalogPromotionLightningDealItem
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class LightningDealAdapter(
    val disposables: CompositeDisposable,
) : AdapterDelegate<List<Any>>() {

    /**
     * Only lightning-deal items are claimed, so the cast in onBindViewHolder holds.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is CatalogPromotionLightningDealItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as LightningDealViewHolder
        return viewHolder.bind(items[position] as CatalogPromotionLightningDealItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_catalog_promotion_lightning_deal, parent, false)
        // Resolve the child views; the first one missing is reported by its resource name
        var missingId = R.id.iconImageView
        val iconImageView: ImageView? = ViewBindings.findChildViewById(view, R.id.iconImageView)
        if (iconImageView != null) {
            missingId = R.id.messageTextView
            val messageTextView: TextView? = ViewBindings.findChildViewById(view, R.id.messageTextView)
            if (messageTextView != null) {
                // The root must be a ConstraintLayout. bind, showExpired and
                // CouponCopyClickListener cast contentSlot back to ImageView and footerSlot to
                // TextView, matching what is stored here.
                val layout = view as ConstraintLayout
                val binding = GenericBinding()
                binding.root = layout
                binding.contentSlot = iconImageView
                binding.footerSlot = messageTextView
                return LightningDealViewHolder(binding)
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, e.g.
        // R.id.messageTextView when the icon was found but the message was not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    var timerDisposable: Disposable? = null
    var copiedResetDisposable: Disposable? = null

    inner class LightningDealViewHolder(
        val binding: GenericBinding,
    ) : BindingViewHolder<CatalogPromotionLightningDealItem>(binding) {

        val adapter: LightningDealAdapter
            get() = this@LightningDealAdapter

        /**
         * This row's pending expiry timer, or null. bind cancels it first, and
         * CouponCopyClickListener disposes it on a tap.
         */
        var expiryTimer: Disposable? = null

        override fun bind(item: CatalogPromotionLightningDealItem) {
            val highlightColor = item.highlightColor
            val message = item.message
            val promoCode = item.promoCode
            val endDateTime = item.endDateTime
            // A recycled row must stop the timer of its previous item, or that timer would later
            // call showExpired over the new item; delete also drops it from the composite.
            expiryTimer?.let {
                it.dispose()
                disposables.delete(it)
            }
            expiryTimer = null
            // Example: an end time of 10:00 with now at 10:05 shows the expired look and starts no
            // timer. A null end time skips both this check and the timer.
            if (endDateTime != null && ZonedDateTime.now() > endDateTime) {
                showExpired()
                return
            }
            val footerSlotView = binding.footerSlot as TextView
            val contentSlotView = binding.contentSlot as ImageView
            footerSlotView.text = message
            // Example: code SAVE10 in "Use SAVE10 today" is highlighted. A code missing from the
            // message still gets the copy icon and listener.
            if (promoCode != null && message.contains(promoCode)) {
                footerSlotView.highlightText(promoCode, highlightColor)
            }
            footerSlotView.setTextColor(item.textColor)
            // Listener and icon are set in both branches because a recycled view may come from a
            // row of the other kind.
            if (promoCode != null) {
                contentSlotView.setImageResource(R.drawable.ic_copy)
                (binding.root as ConstraintLayout).setOnClickListener(CouponCopyClickListener(this, item))
            } else {
                contentSlotView.setImageResource(R.drawable.ic_promo)
                (binding.root as ConstraintLayout).setOnClickListener(null)
            }
            ImageViewCompat.setImageTintList(contentSlotView, ColorStateList.valueOf(highlightColor))
            ViewCompat.setBackgroundTintList(
                binding.root as ConstraintLayout,
                ColorStateList.valueOf(item.backgroundColor),
            )
            if (endDateTime != null) {
                // Example: an end time of 12:00:30 with now at 12:00:00 gives 30 s, so the timer
                // waits 30000 ms if IoUtils.isPositiveRange accepts it.
                val timeLeft = Duration.between(ZonedDateTime.now(), endDateTime)
                // A timer starts only when IoUtils.isPositiveRange accepts the time left. It fires
                // after timeLeft.toMillis() ms and then calls showExpired on the main thread.
                if (IoUtils.isPositiveRange(timeLeft)) {
                    val timerDisposable = Completable
                        .timer(timeLeft.toMillis(), TimeUnit.MILLISECONDS)
                        .observeOnMainThread()
                        .subscribeBy({ showExpired() })
                    disposables.add(timerDisposable)
                    this@LightningDealAdapter.timerDisposable = timerDisposable
                    expiryTimer = timerDisposable
                }
            }
        }

        /**
         * Applies fixed resource colors, the expired text and the promo icon, and removes the
         * click listener so an expired row no longer copies a code.
         */
        fun showExpired() {
            val expiredTextColor = ContextCompat.getColor(context, R.color.anthracite_9)
            val expiredIconColor = ContextCompat.getColor(context, R.color.anthracite_9)
            val expiredBackgroundColor = ContextCompat.getColor(context, R.color.sand)
            val expiredText = R.string.lightning_deal_expired
            with(binding) {
                val footerSlotView = footerSlot as TextView
                footerSlotView.setText(expiredText)
                footerSlotView.setTextColor(expiredTextColor)
                val contentSlotView = contentSlot as ImageView
                contentSlotView.setImageResource(R.drawable.ic_promo)
                ImageViewCompat.setImageTintList(contentSlotView, ColorStateList.valueOf(expiredIconColor))
                ViewCompat.setBackgroundTintList(
                    root as ConstraintLayout,
                    ColorStateList.valueOf(expiredBackgroundColor),
                )
                (root as ConstraintLayout).setOnClickListener(null)
            }
        }
    }
}
