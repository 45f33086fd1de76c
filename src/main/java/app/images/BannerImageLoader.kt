package app.images

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads banner, cover and logo images into their views with Glide.
 */
object BannerImageLoader {

    /**
     * A null or empty url clears the view. With applyTransformation the image is center-cropped to
     * the view; onRequest may change the request before it starts; callback gets the loaded
     * drawable, or null when the load fails.
     */
    fun load(
        imageView: ImageView,
        context: Context,
        url: String?,
        applyTransformation: Boolean = true,
        onRequest: ((RequestBuilder<*>) -> Unit)? = null,
        callback: ((Drawable?) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty()) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
            callback?.invoke(null)
            return
        }
        var request = Glide.with(context).load(url)
        if (applyTransformation) {
            request = request.centerCrop()
        }
        onRequest?.invoke(request)
        if (callback != null) {
            request = request.listener(CallbackListener(callback))
        }
        request.into(imageView)
    }

    /**
     * The banners' form: [transformation] changes the request before it starts. Glide tells a GIF
     * by its data, so [isGif] needs no request of its own.
     */
    fun load(bannerImage: ImageView, context: Context, imageUrl: String?, isGif: Boolean, transformation: (RequestBuilder<*>) -> Any?) =
        load(imageView = bannerImage, context = context, url = imageUrl, applyTransformation = false, onRequest = { request -> transformation(request) })

    fun loadImage(
        imageView: ImageView,
        context: Context,
        url: String?,
        applyTransformation: Boolean = true,
        onRequest: ((RequestBuilder<*>) -> Unit)? = null,
        callback: ((Drawable?) -> Unit)? = null
    ) = load(imageView, context, url, applyTransformation, onRequest, callback)

    private class CallbackListener(val callback: (Drawable?) -> Unit) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            callback(null)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            callback(resource)
            return false
        }
    }
}
