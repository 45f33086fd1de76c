/*
 * Names the five sources a recommended products list can come from, kept by @Keep so the names
 * survive shrinking.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep enum class RecommendedProductsSourceType { HomePageNewIn, BrandPageIcons, SimilarStyles, StylesYouLike, RecommendedProducts }
