package imageloading

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the image at [url] into this view through [requestManager]. A [preload] image (a photo next
 * to the one shown) is fetched with high priority; [placeholder] shows while it loads. [onReady] or
 * [onError] runs once the load settles.
 */
fun ImageView.loadUrl(
    requestManager: RequestManager,
    url: String,
    preload: Boolean,
    placeholder: Drawable?,
    onReady: () -> Unit,
    onError: () -> Unit,
) {
    requestManager.load(url)
        .placeholder(placeholder)
        .priority(if (preload) Priority.HIGH else Priority.NORMAL)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                onError()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onReady()
                return false
            }
        })
        .into(this)
}
