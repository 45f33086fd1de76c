package app.home2

import com.dratero.shop.core.model.remote.BrandData

/**
 * Property reference reading BrandData.overlayLogoUrl; an unchecked cast means a non-BrandData
 * receiver throws ClassCastException.
 */
internal object ProductOverlayLogoUrlProperty : kotlin.jvm.internal.r_2("overlayLogoUrl", "getOverlayLogoUrl()Ljava/lang/String;", BrandData::class.java) {
    override fun get(receiver: Any?): Any? = (receiver as BrandData).overlayLogoUrl
}
