/*
 * Holds navigation links and top-level categories, with hand-written equality that compares both
 * lists by content, as a data class would.
 */
package app.home2

class NavigationItemsData(
    val navigationLinks: List<NavigationLinkData>,
    val topLevelCatagories: List<FilterCategoryData>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationItemsData) return false

        if (navigationLinks != other.navigationLinks) return false
        if (topLevelCatagories != other.topLevelCatagories) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the links' hash and folds in the categories with a multiplier of 31, so
        // objects that are equal under equals always get the same hash.
        var result = navigationLinks.hashCode()
        result = 31 * result + topLevelCatagories.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigationItemsData(navigationLinks=$navigationLinks, topLevelCatagories=$topLevelCatagories)"
    }


}
