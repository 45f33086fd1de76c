/*
 * Adds Context extensions for permission checks, resource lookups (color, dimension, drawable,
 * float, font), a connectivity check and the app's launch intent. Several helpers build on one
 * another. createScaledDrawable goes through getDrawableOrThrow, and isNetworkConnected first goes
 * through hasPermissions. The only shared state is one TypedValue per thread, used by
 * getFloatResource on API levels below 29.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import androidx.core.graphics.drawable.toBitmap

// Reused by getFloatResource before API 29, one TypedValue per thread.
private val typedValueCache = ThreadLocal<TypedValue>()

/**
 * Returns true only when every permission checks as granted (0 is PERMISSION_GRANTED). With no
 * arguments, all() over an empty array gives true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean {
    return permissions.all { androidx.core.content.ContextCompat.checkSelfPermission(this, it) == 0 }
}

fun Context.getColor(colorRes: Int): Int {
    return androidx.core.content.ContextCompat.getColor(this, colorRes)
}

fun Context.getDimension2(dimensionRes: Int): Float {
    return resources.getDimension(dimensionRes)
}

fun Context.getDimensionPixelSize2(dimensionRes: Int): Int {
    return resources.getDimensionPixelSize(dimensionRes)
}

fun Context.createScaledDrawable(drawableRes: Int, width: Int, height: Int): BitmapDrawable {
    // toBitmap draws the drawable into a bitmap of exactly width by height. A missing drawable
    // throws before any bitmap is made.
    val bitmap: Bitmap = getDrawableOrThrow(drawableRes).toBitmap(width, height)
    return BitmapDrawable(resources, bitmap)
}

fun Context.getDrawableOrThrow(resId: Int): Drawable {
    // A null from ContextCompat becomes an IllegalArgumentException, so callers never receive
    // null.
    return androidx.core.content.ContextCompat.getDrawable(this, resId) ?: throw IllegalArgumentException("drawable can't be null".toString())
}

fun Context.getFloatResource(id: Int): Float {
    val resources = resources
    val nonNullValue: Float
    // Resources.getFloat exists only from API 29, so older versions read the raw TypedValue
    // instead.
    if (Build.VERSION.SDK_INT >= 29) {
        nonNullValue = resources.getFloat(id)
    } else {
        val cache = typedValueCache
        var typedValue = cache.get()
        if (typedValue == null) {
            typedValue = TypedValue()
            cache.set(typedValue)
        }
        // resolveRefs is true, so a reference to another resource is followed to its final value
        // before the type is checked.
        resources.getValue(id, typedValue, true)
        // Type 4 is TypedValue.TYPE_FLOAT. For id 0x7f050001 holding type 0x10, the message reads
        // "Resource ID #0x7f050001 type #0x10 is not valid".
        if (typedValue.type != 4) {
            val prefix = "Resource ID #0x"
            val idHex = java.lang.Integer.toHexString(id)
            val typeHex = java.lang.Integer.toHexString(typedValue.type)
            throw Resources.NotFoundException(prefix + idHex + " type #0x" + typeHex + " is not valid")
        }
        nonNullValue = typedValue.getFloat()
    }
    return nonNullValue
}

fun Context.isNetworkConnected(): Boolean {
    // The ConnectivityManager queries below need ACCESS_NETWORK_STATE, so without it the answer is
    // simply false.
    if (!hasPermissions("android.permission.ACCESS_NETWORK_STATE")) {
        return false
    }
    val systemService = getSystemService("connectivity")
    val cm = systemService as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= 29) {
        val nwInfo = cm.getNetworkCapabilities(cm.getActiveNetwork())
        // Transports 1, 0 and 3 are Wi-Fi, cellular and Ethernet. Any one of them counts as
        // connected. Null capabilities, as when there is no active network, give false.
        nwInfo != null && (nwInfo.hasTransport(1) || nwInfo.hasTransport(0) || nwInfo.hasTransport(3))
    } else {
        // A null active NetworkInfo gives false.
        cm.getActiveNetworkInfo()?.isConnected() ?: false
    }
}

fun Context.getLaunchIntent(): Intent {
    val appContext = applicationContext
    // If the package manager has no launch intent, this builds a MAIN/LAUNCHER intent limited to
    // this app's own package.
    return appContext.packageManager.getLaunchIntentForPackage(appContext.getPackageName()) ?: Intent("android.intent.action.MAIN", null as Uri?).apply {
        addCategory("android.intent.category.LAUNCHER")
        `package` = appContext.getPackageName()
    }
}

/**
 * The font resource as ResourcesCompat loads it; a missing font throws Resources.NotFoundException.
 */
fun Context.getFontCompat(resId: Int): Typeface? = androidx.core.content.res.ResourcesCompat.getFont(this, resId)

/**
 * Returns null without loading when the context is restricted. Any exception while loading is
 * logged through Timber and also gives null.
 */
fun Context.getFontOrNull(resId: Int): Typeface? {
    return try {
        if (!isRestricted) androidx.core.content.res.ResourcesCompat.getFont(this, resId) else null
    } catch (e: Exception) {
        timber.log.Timber.e(e)
        null
    }
}
