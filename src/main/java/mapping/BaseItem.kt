package mapping

/**
 * An item of a list that the adapters show; each kind of row extends it.
 */
abstract class BaseItem
