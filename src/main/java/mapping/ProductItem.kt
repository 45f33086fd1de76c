package mapping

/**
 * An item of the product page list; each kind of row extends it.
 */
abstract class ProductItem
