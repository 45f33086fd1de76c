/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 handles a click on an
 * account menu item, and kind 3 calls the target as a no-argument block and returns its result.
 * Any other kind turns the argument into a string, with a placeholder when it is the target
 * collection itself.
 */
package app.menu2

import app.remoteconfig.ShopConfig
import app.aboutus.NavigationTarget as MenuAccountItem
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment

/** Single-argument callbacks of several screens, selected by [kind]. */
class MultiActionFunction(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MenuMyAccountFragment
                val item = arg as MenuAccountItem
                val p = fragment.presenter
                if (item is MenuAccountItem.ScreenTarget) {
                    p.router.navigateWithOptions(item.screen)
                } else if (item is MenuAccountItem.ItemIndex) {
                    // Index 1 runs the presenter's interactor and index 2 shows the returns page;
                    // any other index does nothing.
                    when (item.index) {
                        1 -> p.interactor.execute()
                        2 -> {
                            p.viewState.showReturnsPage(
                                p.buildLoginUrl(ShopConfig.getBaseUrl(p.shopEnvironment) + "/returns?app=android")
                            )
                        }
                    }
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Any?
                return block()
            }
            else -> {
                return if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
        }
    }
}
