package algolia

// The facet values of the catalog filters are "||"-separated meta strings. Each parser takes the
// fields in order; a missing or blank required field makes the entry invalid: onError is called and
// the entry is dropped. Blank optional fields become null.

private fun fields(meta: String): List<String?> = meta.split("||").map { it.ifBlank { null } }

/** "<slug>||<name>||<schema>||<unit>" */
internal fun AlgoliaFilterSizeData.Companion.parse(meta: String, onError: () -> Unit): AlgoliaFilterSizeData? {
    val split = fields(meta)
    val slug = split.getOrNull(0)
    val name = split.getOrNull(1)
    if (slug == null || name == null) return null.also { onError() }
    return AlgoliaFilterSizeData(slug, name, split.getOrNull(2), split.getOrNull(3))
}

/** "<id>||<name>||<hex>" */
internal fun AlgoliaFilterColorData.Companion.parse(meta: String, onError: () -> Unit): AlgoliaFilterColorData? {
    val split = fields(meta)
    val id = split.getOrNull(0)
    val name = split.getOrNull(1)
    if (id == null || name == null) return null.also { onError() }
    return AlgoliaFilterColorData(id, name, split.getOrNull(2))
}

/** "<id>||<name>" */
internal fun AlgoliaFilterPatternData.Companion.parse(meta: String, onError: () -> Unit): AlgoliaFilterPatternData? =
    idAndName(meta, onError)?.let { (id, name) -> AlgoliaFilterPatternData(id, name) }

/** "<id>||<name>" */
internal fun AlgoliaFilterGoodOnYouScoreData.Companion.parse(meta: String, onError: () -> Unit): AlgoliaFilterGoodOnYouScoreData? =
    idAndName(meta, onError)?.let { (id, name) -> AlgoliaFilterGoodOnYouScoreData(id, name) }

/** "<id>||<name>" */
internal fun AlgoliaFilterDiscountBucketData.Companion.parse(meta: String, onError: () -> Unit): AlgoliaFilterDiscountBucketData? =
    idAndName(meta, onError)?.let { (id, name) -> AlgoliaFilterDiscountBucketData(id, name) }

/** "<id>||<name>" */
fun AlgoliaPromotionFilterLabelData.Companion.parse(meta: String, onError: () -> Unit): AlgoliaPromotionFilterLabelData? =
    idAndName(meta, onError)?.let { (id, name) -> AlgoliaPromotionFilterLabelData(id, name) }

private fun idAndName(meta: String, onError: () -> Unit): Pair<String, String>? {
    val split = fields(meta)
    val id = split.getOrNull(0)
    val name = split.getOrNull(1)
    if (id == null || name == null) return null.also { onError() }
    return id to name
}
