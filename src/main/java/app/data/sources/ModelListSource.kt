/*
 * Brand source that also exposes a synchronous list of BrandData.
 */
package app.data.sources

import com.dratero.shop.core.model.remote.BrandData

interface ModelListSource: ModelSource {

    fun getItems(): List<BrandData>

}
