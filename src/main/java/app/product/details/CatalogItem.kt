/*
 * Common abstract ListItem parent for the promotion and timer list items.
 */
package app.product.details

import mapping.ListItem

abstract class CatalogItem : ListItem()
