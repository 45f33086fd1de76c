/*
 * A property reference that reads name from a BrandData receiver; any other receiver type makes
 * the cast throw.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

internal object ProductNameProperty : kotlin.jvm.internal.PropertyReference1Impl(BrandData::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BrandData).name
}
