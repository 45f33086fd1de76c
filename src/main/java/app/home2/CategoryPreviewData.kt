package app.home2

data class CategoryPreviewData(
    val slug: String,
    val title: String?,
    val thumbnail: String?,
    val url: String? = null,
    val curated: Boolean = false
)

/** True when the slug is blank or the title or thumbnail is missing. */
val CategoryPreviewData.isIncomplete: Boolean
    get() {
        // A blank slug such as "  " also counts as incomplete; title and thumbnail fail only when
        // null or empty.
        return !(!slug.isBlank() &&
            !title.isNullOrEmpty() &&
            !thumbnail.isNullOrEmpty())
    }
