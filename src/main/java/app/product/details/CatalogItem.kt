package app.product.details

import app.listing.ListItem

/**
 * Common base for the promotion rows.
 */
abstract class CatalogItem : ListItem()
