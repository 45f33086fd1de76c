/*
 * Private constructor leaves IMAGE_URL, keyed "image_url", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ImageUrlParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val IMAGE_URL = ImageUrlParam("image_url")
    }
}
