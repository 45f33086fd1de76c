package app.shop

import app.remoteconfig.RemoteConfigProvider
import com.dratero.shop.core.model.remote.AboutUsInfoData

class AboutUsConfig(val remoteConfigManager: RemoteConfigProvider) {

    companion object {
        @JvmStatic
        fun findImageUrl(input: AboutUsInfoData, key: String): String? {
          // Returns the first image whose key matches, or null when none does.
          return input.images.find { it.key == key }
                ?.url
        }
    }
}
