/*
 * A SearchItem that adds a category slug to the inherited title and optional color. Equality needs
 * the other object to be a CategoryItem with the same title, color and slug, so it never equals a
 * LinkItem with matching fields. hashCode folds the same three fields with multiplier 31, counting
 * a null color as 0, so equal items hash alike.
 */
package app.presentation.handlers

class CategoryItem(
    color: Int?,
    title: String,
    val categorySlug: String
) : SearchItem(title, color) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem) return false

        if (title != other.title) return false
        if (color != other.color) return false
        if (categorySlug != other.categorySlug) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + categorySlug.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("CategoryItem(title=")
        sb.append(title)
        sb.append(", color=")
        sb.append(color)
        sb.append(", categorySlug=")
        sb.append(categorySlug)
        sb.append(")")
        return sb.toString()
    }
}
