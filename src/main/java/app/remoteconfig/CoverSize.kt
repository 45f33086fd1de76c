package app.remoteconfig

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation that scales an image to cover [width] x [height] and crops what is left
 * over, keeping the centre or, with [CoverAlignment.TOP], the top of the image.
 */
class CoverSize(
    private val width: Int,
    private val height: Int,
    private val alignment: CoverAlignment = CoverAlignment.CENTER,
) : BitmapTransformation() {

    enum class CoverAlignment {
        TOP,
        CENTER,
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (alignment == CoverAlignment.CENTER) {
            return TransformationUtils.centerCrop(pool, toTransform, width, height)
        }
        if (toTransform.width == width && toTransform.height == height) {
            return toTransform
        }
        // The larger of the two scales makes the image cover both sides; the excess width is
        // split evenly and the excess height is cut from the bottom.
        val scale = maxOf(width.toFloat() / toTransform.width, height.toFloat() / toTransform.height)
        val dx = (width - toTransform.width * scale) * 0.5f
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx + 0.5f, 0f)
        }
        val result = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        TransformationUtils.setAlpha(toTransform, result)
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.remoteconfig.CoverSize($width,$height,$alignment)".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean =
        other is CoverSize && other.width == width && other.height == height && other.alignment == alignment

    override fun hashCode(): Int = (width * 31 + height) * 31 + alignment.hashCode()
}
