package app.filters

import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingFragment2
import app.listeners.MarketingBlocksUiItem
import app.home3.VisibleBannersCallable
import app.home2.FilterDiscountBucketData
import app.rx.FragmentConsumer
import app.logging.AppLogger
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.home.presentation.HomePageFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo

class FilterClickHandler(
    val owner: BindingFragment2,
    val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Kind 0 handles discount buckets on the filter screen, and any other kind handles banner
        // scroll state on the home page; the owner must match the kind, or the cast throws.
        when (kind) {
            0 -> (owner as FilterByFragment).presenter.onDiscountBucketSelected(
                (p3 as List<FilterDiscountBucketData>).first(), true
            )
            else -> {
                val fragment = owner as HomePageFragment
                val view = p1 as RecyclerView
                val state = p2 as Int
                val item = p3 as MarketingBlocksUiItem
                // State 0 is taken as the scroll-idle state; banner visibility is measured only
                // once scrolling stops.
                if (state == 0) {
                    val callable = VisibleBannersCallable(view, item.position)
                    val bannerViewers = Single.fromCallable(callable)
                    // The previous pending check is disposed so only the latest scroll stop
                    // reports visible banners.
                    fragment.bannersDisposable?.dispose()
                    fragment.bannersDisposable = bannerViewers.e(500L).subscribe(
                        FragmentConsumer(fragment, 6)
                    ) { t -> AppLogger.d(t) }
                        .addTo(fragment.compositeDisposable)
                }
            }
        }
    }
}
