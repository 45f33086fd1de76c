/*
 * Binds each ImageBannerItem into a fixed-width carousel cell: image, title texts and colours,
 * click handling and, for timed banners, a live countdown. bindSimpleTitle shows a static title
 * for SIMPLE banners and calls startCountdown for FLASHSALE and LIGHTNING ones, which redraws the
 * text each second through updateCountdownText. Each holder owns its countdown disposable, which
 * is cancelled on rebind, on recycling or once time runs out, and which is also added to the
 * shared CompositeDisposable. position is written by the enclosing carousel and read at click
 * time.
 */
package app.listeners

import app.adapters.AdapterDelegate
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home3.HomeBannerClickHandler
import com.dratero.shop.R
import org.threeten.bp.ZonedDateTime
import datetime.TimeLeft
import datetime.hours
import datetime.remainingSeconds
import app.dispatch.SwitchedDelegateFunction1
import app.util.applySchedulers
import app.util.layoutInflater
import app.util.parseColorOrNull
import app.util.subscribeSafely
import app.di.providers.BindingViewHolder
import app.home2.ImageBannerItem
import app.images.BannerImageLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.remoteconfig.UiHelper
import app.io.isNullOrNegativeRange
import app.io.isPositiveRange
import widgets.ItemCarouselImageBannerBinding

class CarouselImageBannerAdapterDelegate(
    val itemWidth: Int,
    private val disposables: CompositeDisposable,
    private val onItemClicked: HomeBannerClickHandler
) : AdapterDelegate<List<Any>>() {

    /**
     * Carousel position reported with clicks; it stays -1 until the outer delegate sets it.
     */
    var position = -1

    override fun matchesItem(cellType: Int, items: List<Any>): Boolean {
        return items[cellType] is ImageBannerItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        cellType: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val imageBannerData = items[cellType] as ImageBannerItem
        (viewHolder as ImageBannerViewHolder).bind(imageBannerData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageBannerViewHolder(
            ItemCarouselImageBannerBinding.inflate(parent.layoutInflater, parent, false)
        )
    }

    /**
     * Stops the countdown of a recycled holder so it no longer writes into a reused view.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ImageBannerViewHolder).timerDisposable?.dispose()
    }

    inner class ImageBannerViewHolder(
        val binding: ItemCarouselImageBannerBinding
    ) : BindingViewHolder<ImageBannerItem>(binding) {
        var timerDisposable: Disposable? = null

        init {
            // Width is fixed once per holder from the value the outer delegate computed.
            binding.root.layoutParams.width = itemWidth
        }

        override fun bind(imageBannerData: ImageBannerItem) {
            val endDate = imageBannerData.deadline
            val pageType = imageBannerData.displayType
            val deadlineTitle = imageBannerData.title

            bindImage(imageBannerData)
            bindSubtitle(imageBannerData)
            bindSimpleTitle(imageBannerData, pageType, deadlineTitle, endDate)
            bindClickListener(imageBannerData)
        }

        private fun bindImage(imageBannerData: ImageBannerItem) {
            val imageView = binding.coverImageView
            val context = binding.root.context
            val imageUrl = imageBannerData.imageUrl
            BannerImageLoader.load(
                imageView,
                context,
                imageUrl,
                onRequest = { SwitchedDelegateFunction1(this@CarouselImageBannerAdapterDelegate, 1)(it) }
            )
        }

        /**
         * Both views are reset to two lines on every bind, undoing a 3/1 split that the posted
         * check may have applied on an earlier binding of this holder.
         */
        private fun bindSubtitle(imageBannerData: ImageBannerItem) {
            with(binding.titleTextView) {
                maxLines = 2
            }
            binding.subtitleTextView.apply {
                maxLines = 2
            }
            // The item's subtitle goes into titleTextView, hidden when blank and white unless
            // subtitleColor parses.
            with(binding.titleTextView) {
                text = imageBannerData.subtitle
                val isTitleVisible = imageBannerData.subtitle.isNotBlank()
                visibility = if (isTitleVisible) View.VISIBLE else View.GONE
                val subtitleColor = imageBannerData.subtitleColor?.parseColorOrNull()

                setTextColor(subtitleColor ?: Color.WHITE)
            }
        }

        private fun bindSimpleTitle(
            imageBannerData: ImageBannerItem,
            pageType: ImageBannerItem.DisplayType,
            deadlineTitle: String,
            endDate: ZonedDateTime?
        ) {
            binding.subtitleTextView.apply {
                val titleColor = imageBannerData.titleColor?.parseColorOrNull()
                // Black when titleColor is missing or parseColorOrNull returns null.
                setTextColor(titleColor ?: Color.BLACK)
            }

            when (pageType) {
                ImageBannerItem.DisplayType.SIMPLE -> {
                    // Cancels a countdown left from an earlier binding, which would otherwise
                    // overwrite the static title each second.
                    timerDisposable?.dispose()
                    binding.subtitleTextView.apply {
                        text = deadlineTitle
                        val isTitleVisible = deadlineTitle.isNotBlank()
                        visibility = if (isTitleVisible) View.VISIBLE else View.GONE
                    }
                }
                ImageBannerItem.DisplayType.FLASHSALE -> {
                    // Timed banners need a deadline; requireNotNull throws
                    // IllegalArgumentException if it is null.
                    startCountdown(deadlineTitle, pageType, requireNotNull(endDate))
                }
                ImageBannerItem.DisplayType.LIGHTNING -> {
                    startCountdown(deadlineTitle, pageType, requireNotNull(endDate))
                }
            }

            // Posted so lineCount is read after layout: if subtitleTextView is limited to two
            // lines but its text takes more than three, e.g. four, it gets three lines and
            // titleTextView drops to one.
            binding.titleTextView.post(Runnable {
                binding.subtitleTextView.apply {
                    if (lineCount > (maxLines + 1) && maxLines == 2) {
                        maxLines = 3
                        binding.titleTextView.maxLines = 1
                        invalidate()
                    }
                }
            })
        }

        private fun bindClickListener(imageBannerData: ImageBannerItem) {
            // Both positions are read when the click happens, not when the banner was bound.
            binding.root.setOnClickListener {
                onItemClicked(
                    imageBannerData,
                    this@CarouselImageBannerAdapterDelegate.position,
                    bindingAdapterPosition
                )
            }
        }

        private fun startCountdown(
            deadlineTitle: String,
            pageType: ImageBannerItem.DisplayType,
            endDate: ZonedDateTime
        ) {
            // Drops any earlier countdown so one holder never runs two.
            timerDisposable?.dispose()

            val timeLeft = TimeLeft.between(ZonedDateTime.now(), endDate)
            // The text is written at once so it does not stay stale until the first tick a second
            // later.
            updateCountdownText(deadlineTitle, pageType, timeLeft)

            // Ticking starts only while time remains; an already ended deal just shows its ended
            // text.
            if (timeLeft.isPositiveRange()) {
                // Each tick recomputes the time left from the clock instead of decrementing, so
                // late ticks do not add up.
                val observable = Observable.interval(1, TimeUnit.SECONDS)
                    .map { TimeLeft.between(ZonedDateTime.now(), endDate) }
                    .applySchedulers()
                    .doOnNext { currentTimeLeft ->
                        updateCountdownText(deadlineTitle, pageType, currentTimeLeft)

                        // Stops ticking once the text has switched to the ended message.
                        if (currentTimeLeft.isNullOrNegativeRange()) {
                            timerDisposable?.dispose()
                        }
                    }

                // Kept per holder for cancellation and added to the shared set.
                timerDisposable = observable.subscribeSafely().also { disposables.add(it) }
            }
        }

        private fun updateCountdownText(
            title: String,
            pageType: ImageBannerItem.DisplayType,
            timeLeft: TimeLeft
        ) {
            // Only the two timed types reach here from bindSimpleTitle; SIMPLE would throw.
            val countdownText: CharSequence = if (timeLeft.isNullOrNegativeRange()) {
                when (pageType) {
                    ImageBannerItem.DisplayType.FLASHSALE -> context.getString(R.string.flash_sale_has_ended)
                    ImageBannerItem.DisplayType.LIGHTNING -> context.getString(R.string.lightning_deal_expired)
                    else -> throw IllegalStateException("Unhandled displayType: $pageType")
                }
            } else {
                // E.g. 93784 s gives 1 day, 3 minutes and 4 seconds, since minutes and seconds are
                // taken modulo 60; hours come from hours().
                val totalSeconds = timeLeft.remainingSeconds
                val days = totalSeconds / 86400
                val hours = timeLeft.hours()
                val minutes = ((totalSeconds / 60) % 60).toInt()
                val seconds = (totalSeconds % 60).toInt()

                val timerText = context.getString(
                    R.string.simple_timer_format_days_hours_min_sec,
                    days,
                    hours,
                    minutes,
                    seconds
                )

                // The title and timer text are combined with a red foreground span by
                // UiHelper.applySpans.
                UiHelper.applySpans(
                    title,
                    timerText,
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.red))
                )
            }

            binding.subtitleTextView.text = countdownText
        }
    }
}
