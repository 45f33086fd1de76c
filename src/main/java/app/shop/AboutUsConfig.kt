package app.shop

import app.remoteconfig.RemoteConfigProvider
import com.dratero.shop.core.model.remote.AboutUsInfoData
import com.dratero.shop.core.model.remote.AboutUsImagesData
import io.reactivex.rxjava3.core.Single

class AboutUsConfig(val remoteConfigManager: RemoteConfigProvider) {

    /**
     * The about-us screen's image of each section, from the remote config; without a config every
     * url is null, so the screen keeps its placeholders.
     */
    fun getAboutUsImages(): Single<AboutUsImagesData> =
        remoteConfigManager.getAboutUsInfo()
            .map { info ->
                AboutUsImagesData(
                    findImageUrl(info, "header"),
                    findImageUrl(info, "tagline1"),
                    findImageUrl(info, "tagline2"),
                    findImageUrl(info, "tagline3"),
                    findImageUrl(info, "offer1"),
                    findImageUrl(info, "offer2"),
                    findImageUrl(info, "offer3"),
                )
            }
            .defaultIfEmpty(AboutUsImagesData(null, null, null, null, null, null, null))

    companion object {
        @JvmStatic
        fun findImageUrl(input: AboutUsInfoData, key: String): String? {
          // Returns the first image whose key matches, or null when none does.
          return input.images.find { it.key == key }
                ?.url
        }
    }
}
