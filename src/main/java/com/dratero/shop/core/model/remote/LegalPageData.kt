/*
 * Describes one legal page by its title and its path string.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class LegalPageData(
    val title: String,
    val path: String
)
