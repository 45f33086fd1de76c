package app.home2

import org.threeten.bp.ZonedDateTime

/**
 * One image of a marketing block on the home page. Flash sale and lightning deal images count
 * down to their deadline.
 */
data class ImageBannerItem(
    val imageUrl: String,
    val link: String,
    val title: String,
    val titleColor: String?,
    val subtitle: String,
    val subtitleColor: String?,
    val backgroundColor: String?,
    val displayType: DisplayType,
    val deadline: ZonedDateTime?,
    val status: Status = Status.ACTIVE,
) {
    /** The carousel's selection mark, as home page items carry it; -1 is none. */
    var selectedIndex: Int = -1

    enum class DisplayType(val value: String) {
        SIMPLE("simple"),
        FLASHSALE("flashsale"),
        LIGHTNING("lightning"),
    }

    /** Where the image stands in its schedule; ACTIVE and ENDING_SOON are the active ones. */
    enum class Status {
        SCHEDULED,
        ACTIVE,
        ENDING_SOON,
        ENDED,
    }
}
