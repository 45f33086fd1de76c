package app.bridge

/**
 * What the product tab opens with when a link or action switches to it.
 */
interface ProductParams : Checkpoint
