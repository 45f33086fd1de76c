package mapping

/**
 * A row of a catalog list; each kind of row extends it.
 */
abstract class ListItem
