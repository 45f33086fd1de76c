package menu

import android.view.MenuItem
import com.dratero.shop.main.presentation.MainFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Switches the main screen's tab when a bottom navigation item is picked. Picking the tab that is
 * already shown (its item is still checked while this runs) scrolls its content back to the top.
 */
class ToggleNavigationListener(private val mainFragment: MainFragment) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = mainFragment.tabsByItemId[item.itemId] ?: return false
        mainFragment.showProduct(tabScreen = tab, checkpoint = null, scrollContentToTop = item.isChecked)
        return true
    }
}
