/*
 * Adapts Glide's two request outcomes into one callback. A successful load passes the drawable; a
 * failed load is logged and then passes null. The listener therefore always calls back exactly
 * once per outcome.
 */
package app.welcome

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class ImageLoadListener(val callback: (Drawable?) -> Unit) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource as Drawable?
        callback(drawable)
        // Returning false leaves Glide to set the resource on the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e(e, "Failed to load welcome image")
        callback(null)
        // Returning false lets Glide apply its error drawable to the target.
        return false
    }
}
