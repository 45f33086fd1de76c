/*
 * Home page item holding the embedded messages shown in the banner carousel. Its position is fixed
 * at 0, and equality and hash depend only on the message list.
 */
package app.banner

import app.foreground.EmbeddedMessage
import app.home2.HomePageItem
import app.brands.BrandsSectionItem

class NotificationsCarouselItem(
    override val data: List<EmbeddedMessage> = emptyList()
) : HomePageItem<List<EmbeddedMessage>>(), BrandsSectionItem {

    override val position: Int
        get() = 0

    override fun equals(other: Any?) =
            this === other || other is NotificationsCarouselItem && data == other.data

    override fun hashCode() = 0.hashCode() * 31 + data.hashCode()

    override fun toString() =
            "HomePageIterableNotificationsUiItem(position=0, data=$data)"
}
