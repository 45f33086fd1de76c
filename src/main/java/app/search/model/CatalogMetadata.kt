/*
 * Carries search catalogue metadata: the products index name plus optional query, A/B test and
 * index details.
 */
package app.search.model

data class CatalogMetadata(
    val productsIndexName: String,
    val productsQueryId: String? = null,
    val abTestId: Long? = null,
    val abTestVariantId: Int? = null,
    val indexUsed: String? = null,
)
