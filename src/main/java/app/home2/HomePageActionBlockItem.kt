/*
 * Places action block data at a home list position as card content.
 */
package app.home2

import app.home3.HomePageCardContent

data class HomePageActionBlockItem(
    override val position: Int,
    override val data: ActionBlockData,
) : HomePageItem<ActionBlockData>(), HomePageCardContent
