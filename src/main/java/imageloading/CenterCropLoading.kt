package imageloading

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view, cropped to fill it from the centre. */
fun ImageView.loadCenterCrop(context: Context, url: String) {
    Glide.with(context).load(url).centerCrop().into(this)
}
