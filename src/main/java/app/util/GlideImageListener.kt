/*
 * Glide listener that runs an optional callback when an image loads or fails. Both methods return
 * false, so Glide still applies its own result to the target. A null callback is simply skipped.
 */
package app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener(private val onFailed: Function0<Unit>?, private val onSuccess: Function0<Unit>?) : RequestListener<Drawable> {
    
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val onSuccess = this.onSuccess
        onSuccess?.invoke()
        // False lets Glide still set the image on the target.
        return false
    }
    
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val onFailed = this.onFailed
        onFailed?.invoke()
        // False leaves failure handling to Glide, such as showing any error drawable that was set
        // on the request.
        return false
    }
}
