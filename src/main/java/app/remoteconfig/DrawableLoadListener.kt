/*
 * Turns Glide request results into one nullable-drawable callback. On success it passes the
 * drawable; on failure it logs the exception and passes null. With no callback, only the log
 * happens.
 */
package app.remoteconfig

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

/**
 * Glide [RequestListener] that forwards success and failure to a simple
 * `(Drawable?) -> Unit` callback, discarding additional Glide call-site information.
 */
internal class DrawableLoadListener(
    private val callback: ((Drawable?) -> Unit)?,
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        callback?.invoke(resource)
        // Returning false lets Glide still deliver the result to its target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        Timber.e(e)
        callback?.invoke(null)
        return false
    }
}
