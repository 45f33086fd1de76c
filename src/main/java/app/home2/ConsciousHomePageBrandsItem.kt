package app.home2

import com.dratero.shop.core.model.remote.BrandData

data class ConsciousHomePageBrandsItem(
    val url: String?,
    override val title: String?,
    override val position: Int,
    override val data: List<BrandData>
) : BaseListItem(url, title, position, data) {
    /** The url is the subtitle, which the brands header opens as its view all. */
    override val subtitle: String? get() = url

    // Hash and text follow the order position, data, url, title
    override fun hashCode(): Int {
        // Order position, data, url, title; null url or title adds 0.
        var result = position.hashCode()
        result = result * 31 + data.hashCode()
        result = result * 31 + (url?.hashCode() ?: 0)
        return result * 31 + (title?.hashCode() ?: 0)
    }

    /**
     * Lists the same fields in the same order as hashCode.
     */
    override fun toString(): String {
        return "ConsciousHomePageBrandsItem(position=$position, data=$data, url=$url, title=$title)"
    }
}
