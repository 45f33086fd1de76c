/*
 * A SearchItem that pairs the inherited title and optional color with a link string. Two LinkItems
 * are equal only when title, color and link all match. hashCode combines the same fields with
 * multiplier 31, using 0 for a null color, so equal items hash alike, and toString lists all
 * three.
 */
package app.presentation.handlers

class LinkItem(
    color: Int?,
    title: String,
    val link: String
) : SearchItem(title, color) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkItem) return false

        if (title != other.title) return false
        if (color != other.color) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("LinkItem(title=")
        sb.append(title)
        sb.append(", color=")
        sb.append(color)
        sb.append(", link=")
        sb.append(link)
        sb.append(")")
        return sb.toString()
    }
}
