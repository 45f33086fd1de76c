/*
 * Stands for the refer-a-friend banner slot as card content, with a fixed position of zero and no
 * data.
 */
package app.home2

import app.home3.HomePageCardContent

class HomePageReferFriendBannerItem : HomePageItem<Any?>(), HomePageCardContent {
    override val position: Int = 0
    override val data: Any? = null

    /**
     * Any two instances compare equal, which agrees with the constant hash code.
     */
    override fun equals(other: Any?) = this === other || other is HomePageReferFriendBannerItem

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "HomePageReferFriendBannerItem(position=$position, data=$data)"
    }
}
