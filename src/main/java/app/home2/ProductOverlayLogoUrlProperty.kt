/*
 * A property reference that returns the overlayLogoUrl of a BrandDetailsData receiver, imported
 * here as BrandData; any other receiver makes the cast throw.
 */
package app.home2

import app.home2.BrandDetailsData as BrandData

internal object ProductOverlayLogoUrlProperty : kotlin.jvm.internal.PropertyReference1Impl(BrandData::class.java, "overlayLogoUrl", "getOverlayLogoUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BrandData).overlayLogoUrl
}
