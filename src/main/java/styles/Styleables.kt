package styles

import com.dratero.shop.R

/**
 * The attribute arrays that the custom views read from their XML attributes; each view reads its
 * attributes by index in the order that R.styleable gives them.
 */
object Styleables {
    val shopTypeToolbar: IntArray = R.styleable.ShopTypeToolbar
    val quantityView: IntArray = R.styleable.QuantityView
    val SectionHeader: IntArray = R.styleable.SectionHeader
}
