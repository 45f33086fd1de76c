package app.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The image carousel's holder, written from its one caller (PreferredSchemasLoader's second role,
 * which rounds the corners of its image).
 */
class CarouselAdapter {
    class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.imageView)

    class Binding(val imageView: ImageView)
}

/** Clips this image to a rectangle whose corners have the given radius, in pixels. */
fun ImageView.roundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
