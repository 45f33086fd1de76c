/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 adds a menu item adapter
 * to the delegation manager for the account fragment. Kind 1 returns the city of a cart address
 * that may be null. Any other kind deletes the FavouriteBrand row whose slug is the target,
 * through the SQLite connection passed as the argument.
 */
package app.menu2

import androidx.sqlite.SQLiteConnection
import app.adapters.DelegationManager
import com.dratero.shop.core.model.local.Cart
import app.aboutus.NavigationTarget as MenuAccountItem
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment

/** Single-argument callbacks of several screens, selected by [kind]. */
class DelegateFunction(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MenuMyAccountFragment
                @Suppress("UNCHECKED_CAST")
                val manager = arg as DelegationManager<List<Any?>>
                val adapter = MenuItemAdapter()
                @Suppress("UNCHECKED_CAST")
                adapter.onItemClick = MultiActionFunction(fragment, 0) as (MenuAccountItem) -> Unit
                manager.addDelegate(adapter)
                return Unit
            }
            1 -> {
                val address = target as Cart.CartAddress?
                return address?.city
            }
            else -> {
                val slug = target as String
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE FROM FavouriteBrand WHERE slug=?")
                // The statement is closed in finally, so it is released even when binding or
                // stepping throws.
                try {
                    statement.bindText(1, slug)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
