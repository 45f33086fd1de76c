package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/**
 * Loads the image at [imageUrl] into this view through Glide, telling [listener] (when given)
 * whether it loaded or failed.
 */
fun ImageView.loadImage(context: Context, imageUrl: String, listener: RequestListener<Drawable>?) {
    Glide.with(context).load(imageUrl).listener(listener).into(this)
}
