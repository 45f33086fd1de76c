/*
 * Holds a single string resource id as a value-compared data object.
 */
package app.aboutus

import androidx.annotation.StringRes

data class AboutUsBrand(@StringRes val resId: Int)
