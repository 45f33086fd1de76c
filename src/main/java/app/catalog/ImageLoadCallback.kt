package app.catalog

import android.graphics.drawable.Drawable

/**
 * Gets the loaded drawable, or null when the image could not be loaded.
 */
typealias ImageLoadCallback = (Drawable?) -> Unit
