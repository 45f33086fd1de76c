package app.shop

import app.graphql.AlertBannersQuery
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.functions.Function

object BannerRibbonMapper : Function<List<AlertBannersQuery.DynamicAlertBanner>, List<RibbonData>> {
    override fun apply(banners: List<AlertBannersQuery.DynamicAlertBanner>): List<RibbonData> =
        banners.filter { !it.data.isNullOrEmpty() }
            .flatMap {
                (it.data ?: emptyList())
                    .filter { data -> data.content.isNotEmpty() }
                    .map { data ->
                        RibbonData(
                            data.bgColor,
                            data.textColor,
                            data.content,
                            data.link,
                        )
                    }
            }
}
