/*
 * System bar and window decor settings. By default both bars are light, the backgrounds are white,
 * the status bar color is unset and the decor fits system windows.
 */
package app.dispatch3

import android.graphics.Color
import androidx.annotation.ColorInt

data class SystemBarConfigurationData(
    @ColorInt val decorViewBackgroundColor: Int = Color.WHITE,
    val isLightStatusBarEnabled: Boolean = true,
    @ColorInt val statusBarColor: Int? = null,
    val isLightNavigationBarEnabled: Boolean = true,
    @ColorInt val navigationBarColor: Int = Color.WHITE,
    val decorFitsSystemWindows: Boolean = true,
)
