/*
 * Wraps a list of legal pages, each with a title and path.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class LegalInfoData(
    val pages: List<LegalPageData>
)
