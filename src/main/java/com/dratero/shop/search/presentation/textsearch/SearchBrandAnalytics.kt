package com.dratero.shop.search.presentation.textsearch

import app.search.model.SearchBrand
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData

/** A brand of a text search brand carousel as an analytics item, at its 1-based [index]. */
fun CollectionItemAnalyticsData.Brand.Companion.create(brand: SearchBrand, index: Int?) =
    CollectionItemAnalyticsData.Brand(brand.id, brand.title, index)
