package app.graphql

import com.apollographql.apollo.api.ResponseField

/** A new-products entry: its link (slug, title and url), as JsonAdapterDispatcher reads it. */
class NewProductsItem {

    data class Entry(val slug: String, val title: String, val url: String) {
        companion object {
            /** Read by index: slug, title, url; all three are required. */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )
        }
    }
}
