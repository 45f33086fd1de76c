/*
 * Pairs a product slug with the list of labels attached to it.
 */
package app.dispatch3

import com.dratero.shop.core.model.remote.LabelData

data class ProductLabelsData(
    val productSlug: String,
    val labels: List<LabelData>,
)
