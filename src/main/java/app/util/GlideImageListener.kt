package app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

class GlideImageListener(private val onFailed: Function0<Unit>?, private val onSuccess: Function0<Unit>?) : l6.g_2<Drawable> {
    
    /**
     * The callbacks are optional; a null callback means the event is ignored.
     */
    override fun b(resource: Drawable?, model: Any, dataSource: t5.a_2) {
        val onSuccess = this.onSuccess
        onSuccess?.invoke()
    }
    
    override fun c(e: GlideException?, target: m6.i_2<Drawable>) {
        val onFailed = this.onFailed
        onFailed?.invoke()
    }
}
