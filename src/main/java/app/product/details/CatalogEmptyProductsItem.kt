/*
 * List item holding two display flags, showResetButton and showProgress, with value equality over
 * both. Items with equal flags compare equal and hash alike.
 */
package app.product.details

import mapping.ListItem

class CatalogEmptyProductsItem(
    val showResetButton: Boolean,
    val showProgress: Boolean
) : ListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogEmptyProductsItem) return false

        if (showResetButton != other.showResetButton) return false

        return showProgress == other.showProgress
    }

    /**
     * The Boolean hashes are 1231 for true and 1237 for false, so (true, false) gives 31*1231+1237
     * = 39398.
     */
    override fun hashCode(): Int {
        var result = showResetButton.hashCode()
        result = 31 * result + showProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogEmptyProductsItem(showResetButton=$showResetButton, showProgress=$showProgress)"
    }
}
