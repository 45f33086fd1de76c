package categories

import app.bridge.Checkpoint

/**
 * What the category tab opens with when a link or action switches to it.
 */
interface CategoryParams : Checkpoint
