package app.di

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** Binds the toolbar that a screen's layout holds; the view must be a Toolbar. */
object ShopActivityInjection {
    @JvmStatic
    fun bindToolbar(toolbarView: View): ViewBinding {
        val toolbar = toolbarView as Toolbar
        return ViewBinding { toolbar }
    }
}
