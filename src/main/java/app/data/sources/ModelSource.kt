/*
 * Narrows SingleSource to BrandData; load() returns a Single of it.
 */
package app.data.sources

import com.dratero.shop.core.model.remote.BrandData

interface ModelSource: SingleSource<BrandData>
