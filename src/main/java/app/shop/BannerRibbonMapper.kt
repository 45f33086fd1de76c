/*
 * Flattens alert banner query results into ribbon models for use as an RxJava map Function; one
 * banner can yield several ribbons.
 */
package app.shop

import app.graphql.AlertBannersQuery
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.functions.Function

object BannerRibbonMapper : Function<List<AlertBannersQuery.DynamicAlertBanner>, List<RibbonData>> {
    /**
     * Banners with null or empty data are skipped first; within the rest, null entries and entries
     * with empty content are dropped, and each remaining entry becomes one RibbonData in order.
     */
    override fun apply(banners: List<AlertBannersQuery.DynamicAlertBanner>): List<RibbonData> =
        banners.filter { !it.data.isNullOrEmpty() }
            .flatMap {
                (it.data?.filterNotNull() ?: emptyList())
                    .filter { data -> data.content.isNotEmpty() }
                    .map { data ->
                        RibbonData(
                            data.bg_color,
                            data.text_color,
                            data.content,
                            data.link,
                        )
                    }
            }
}
