/*
 * Forwards `Context` resource and device queries to helpers in this package under the names that
 * screens call. Three of the dimension names go to the same pixel-size helper, so they return
 * equal values.
 */
package app.util

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Resource and device helpers under the names that screens call; they use ContextExtensionsKt.
 */

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDimension(dimensionRes: Int): Float = getDimension2(dimensionRes)

fun Context.getDimensionPixelSize(dimensionRes: Int): Int = getDimensionPixelSize2(dimensionRes)

/**
 * Same result as `getDimensionPixelSize` and `getDimensionSize`; only the name differs.
 */
fun Context.getDimenPixelSize(dimensionRes: Int): Int = getDimensionPixelSize2(dimensionRes)

fun Context.getDimensionSize(dimensionRes: Int): Int = getDimensionPixelSize2(dimensionRes)

fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()

fun isPermissionGranted(context: Context, permission: String): Boolean = context.hasPermissions(permission)
