/*
 * Holds a PhotoGalleryFragment reference so it can be passed around as one value.
 */
package app.product

import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment

class PhotoGalleryHolder(val fragment: PhotoGalleryFragment)
