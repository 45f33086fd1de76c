package app.data

import android.graphics.drawable.Drawable
import app.presentation.view.DialogInAppMessageBinding
import app.util.hide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of an image load; [kind] 2 hides the in-app message dialog's image view when its
 * image fails to load. It never consumes the result, so Glide still sets the image or error
 * placeholder itself.
 */
class ImageLoadListener(
    private val target: Any,
    private val kind: Int,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        if (kind == 2) {
            (this.target as DialogInAppMessageBinding).imageView.hide()
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false
}
