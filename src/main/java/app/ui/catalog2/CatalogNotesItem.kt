/*
 * Holds the rich text for one notes row; CatalogNotesDelegate matches rows by this type.
 */
package app.ui.catalog2

import mapping.BaseItem

data class CatalogNotesItem(val text: CharSequence) : BaseItem()
