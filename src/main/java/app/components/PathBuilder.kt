/*
 * Acts as a version extractor that casts its argument to an Android Context and hands it to
 * FirebaseCommonRegistrar, as a factory that returns a new MenuCustomerServiceFragment on every
 * call, and as a holder of two static StringBuilder concatenation helpers.
 */
package app.components

import android.content.Context

import androidx.fragment.app.y_2

import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment

import fp.i_2

import app.navigation7.d_2

class PathBuilder : LibraryVersionComponent.VersionExtractor<Any>, d_2 {

    companion object {
        @JvmStatic
        fun concatWithObject(prefix: String, suffix: i_2): String = StringBuilder(prefix).append(suffix).toString()

        @JvmStatic
        fun concatStrings(prefix: String, first: String, second: String): String =
            StringBuilder(prefix).append(first).append(second).toString()
    }

    /**
     * A non-Context argument fails the cast with ClassCastException before the delegate is
     * reached.
     */
    override fun extract(it: Any): String = FirebaseCommonRegistrar.b(it as Context)
    override fun c(it: y_2): Any = MenuCustomerServiceFragment()

}
