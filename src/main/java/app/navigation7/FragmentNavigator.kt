/*
 * Cicerone Navigator that turns commands into fragment transactions in one container view.
 * applyCommands first flushes pending transactions and rebuilds backStackEntries by decoding each
 * FragmentManager back stack name. It then passes each command to applyCommand, which subclasses
 * supply. Subclasses call commitScreen to add or replace a fragment, which picks animations and a
 * shared element from the current command. When asked, commitScreen also records the entry both in
 * the real back stack and in backStackEntries. The code casts itself to MainNavigator to read and
 * clear currentCommand, so instances must also be of that type.
 */
package app.navigation7

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.log.AppLogger
import app.navigation5.ScreenRouterProvider
import app.navigation5.TrackerProvider
import com.dratero.shop.R
import app.navigation4.ScreenNavigator as MainNavigator
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator

open class FragmentNavigator(
    val activity: FragmentActivity,
    @IdRes val containerId: Int,
    val fragmentManager: FragmentManager = activity.supportFragmentManager
) : Navigator {

    val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
    val backStackEntries = arrayListOf<BackStackEntry>()

    final override fun applyCommands(commands: Array<out Command>) {

        // Runs commits left from earlier calls, so the back stack count read below includes them.
        fragmentManager.executePendingTransactions()

        backStackEntries.clear()
        for (index in 0 until fragmentManager.backStackEntryCount) {
            val entry = fragmentManager.getBackStackEntryAt(index)
            // Every back stack entry must have a name, or this throws.
            val name = entry.name!!
            // The last character of an entry name encodes its operation
            backStackEntries.add(
                BackStackEntry(
                    name = name.dropLast(1),
                    operation = if (name.last() == '+') {
                        BackStackEntry.Operation.ADD
                    } else {
                        // Any last character other than '+' decodes as REPLACE, so "Foo-" gives
                        // name "Foo" with REPLACE.
                        BackStackEntry.Operation.REPLACE
                    }
                )
            )
        }

        commands.forEach {
            try {
                applyCommand(it)
            } catch (e: RuntimeException) {
                (this as MainNavigator).currentCommand = null
                // currentCommand is cleared before rethrowing, so it is not left pointing at the
                // failed command.
                throw e
            }
        }
    }

    fun commitScreen(screen: BasePagingSource, operation: BackStackEntry.Operation, backStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)

        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        fragmentManager.findFragmentById(containerId)

        // Both blocks below read this: a command with a non-null router gets slide animations, and
        // a command with a tracker gets a shared element.
        val command = (this as MainNavigator).currentCommand
        if (command is ScreenRouterProvider && command.getRouter() != null) {
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }

        if (command is TrackerProvider) {
            command.getTracker()?.let {
                try {
                    transaction.setReorderingAllowed(true)
                    transaction.addSharedElement(it.view, it.name)
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                } catch (e: IllegalArgumentException) {
                    // A rejected shared element is only logged, and the transaction still goes
                    // ahead without it.
                    AppLogger.log(e)
                }
            }
        }

        when (operation) {
            BackStackEntry.Operation.ADD -> {
                // The fragment tag is the screen key, which by default is the screen's class name.
                transaction.add(containerId, fragment, screen.screenKey)
            }
            BackStackEntry.Operation.REPLACE -> {
                transaction.replace(containerId, fragment, screen.screenKey)
            }
        }

        if (backStack) {
            val fragmentBackStackEntry = BackStackEntry(screen.screenKey, operation)
            // The name is the key plus the operation symbol, so key "Foo" with ADD gives "Foo+",
            // which applyCommands decodes back.
            transaction.addToBackStack(fragmentBackStackEntry.toString())
            backStackEntries.add(fragmentBackStackEntry)
        }

        // The commit is scheduled, not run at once; the next applyCommands flushes it first.
        transaction.commit()
    }

    // Implemented by subclasses
    open fun applyCommand(command: Command) {
        throw NullPointerException()
    }
}
