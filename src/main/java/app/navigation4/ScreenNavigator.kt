package app.navigation4

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.navigation5.ScreenHolder as RootRouterCommand
import app.navigation7.BackStackEntry
import app.navigation7.BasePagingSource as e_2
import app.navigation7.FragmentNavigator

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen

/** Fragment navigator that applies [RootRouterCommand], [v7.f_2] (forward), [Replace]
 *  (replace), [v7.b_2] (back to a screen or to the root) and [v7.a_2] (back). */
public class ScreenNavigator(
    activity: FragmentActivity,
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
) : FragmentNavigator(activity, containerId, fragmentManager) {

    /** Command being applied; null outside of [b]. */
    public var currentCommand: Command? = null

    /**
     * Sets the command being applied for the length of this call and resets it at the end, so it
     * is non-null only while a command runs.
     */
    override fun applyCommand(command: Command) {
        currentCommand = command
        val defaultPolicy = BackStackEntry.Operation.REPLACE
        when (command) {
            is RootRouterCommand -> {
                val target = command.screen as Screen
                if (target is e_2) commitScreen(target, defaultPolicy, true)
            }

            is com.github.terrakok.cicerone.Forward -> {
                val target = command.screen as Screen
                when (target) {
                    // Activity screens are not handled by this navigator.
                    is ActivityScreen -> throw NullPointerException()
                    is e_2 -> commitScreen(target, defaultPolicy, true)
                }
            }

            is Replace -> {
                val target = command.screen as Screen
                when (target) {
                    // Activity screens are not handled by this navigator.
                    is ActivityScreen -> throw NullPointerException()
                    is e_2 -> {
                        // A replace pops the top fragment and reuses that entry's policy for the
                        // new screen. On an empty stack nothing is popped, and the default policy
                        // is used with false passed as the third argument.
                        if (backStackEntries.isNotEmpty()) {
                            fragmentManager.popBackStack()
                            // Removing the entry keeps the list in step with the fragment back
                            // stack after the pop.
                            val currentPolicy = backStackEntries.removeAt(backStackEntries.lastIndex)
                            commitScreen(target, currentPolicy.operation!!, true)
                        } else {
                            commitScreen(target, defaultPolicy, false)
                        }
                    }
                }
            }

            is com.github.terrakok.cicerone.BackTo -> {
                val target = command.screen
                if (target != null) {
                    val screenKey = target.screenKey
                    // Looks for the latest entry whose key matches the screen. The stack is popped
                    // back to it, and the tag taken is that of the matching entry.
                    val index = backStackEntries.indexOfLast { it.name == screenKey }
                    if (index != -1) {
                        val subList = backStackEntries.subList(index + 1, backStackEntries.size)
                        val tag = backStackEntries[index].toString()
                        fragmentManager.popBackStack(tag, 0)
                        // Clearing the sublist view drops the later entries from the list
                        // itself, keeping it aligned with the popped fragments.
                        subList.clear()
                    } else {
                        target as Screen
                        // With no matching key this falls back to a full pop to the root, the same
                        // as a null target.
                        backStackEntries.clear()
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    backStackEntries.clear()
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }

            is com.github.terrakok.cicerone.Back -> {
                // With nothing left on the stack, back finishes the activity instead of popping.
                if (backStackEntries.isNotEmpty()) {
                    fragmentManager.popBackStack()
                    backStackEntries.removeAt(backStackEntries.lastIndex)
                } else {
                    val activity: Activity = this.activity
                    activity.finish()
                }
            }
        }
        currentCommand = null
    }
}
