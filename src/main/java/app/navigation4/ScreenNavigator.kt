package app.navigation4

import android.app.Activity

import androidx.fragment.app.j0_2
import androidx.fragment.app.t_2

import com.github.terrakok.cicerone.androidx.AppScreen

import routing.RootRouterCommand

import v7.i_2

import w7.e_2
import w7.f_2

/** Fragment navigator that applies [RootRouterCommand], [v7.f_2] (forward), [i_2]
 *  (replace), [v7.b_2] (back to a screen or to the root) and [v7.a_2] (back). */
public class ScreenNavigator(
    activity: t_2,
    containerId: Int,
    fragmentManager: j0_2,
    launcherId: Int,
) : w7.b_2(activity, containerId, fragmentManager, launcherId) {

    /** Command being applied; null outside of [b]. */
    public var currentCommand: v7.d_2? = null

    /**
     * Sets the command being applied for the length of this call and resets it at the end, so it
     * is non-null only while a command runs.
     */
    override fun b(command: v7.d_2) {
        currentCommand = command
        val defaultPolicy = f_2.a_2.REPLACE
        when (command) {
            is RootRouterCommand -> {
                val target = command.screen as AppScreen
                if (target is e_2) c(target, defaultPolicy, true)
            }

            is v7.f_2 -> {
                val target = command.a as AppScreen
                when (target) {
                    // Activity screens are not handled by this navigator.
                    is w7.a_2 -> throw NullPointerException()
                    is e_2 -> c(target, defaultPolicy, true)
                }
            }

            is i_2 -> {
                val target = command.a as AppScreen
                when (target) {
                    // Activity screens are not handled by this navigator.
                    is w7.a_2 -> throw NullPointerException()
                    is e_2 -> {
                        // A replace pops the top fragment and reuses that entry's policy for the
                        // new screen. On an empty stack nothing is popped, and the default policy
                        // is used with false passed as the third argument.
                        if (a.isNotEmpty()) {
                            d.O()
                            // Removing the entry keeps the list in step with the fragment back
                            // stack after the pop.
                            val currentPolicy = a.removeAt(a.lastIndex) as f_2
                            c(target, currentPolicy.b, true)
                        } else {
                            c(target, defaultPolicy, false)
                        }
                    }
                }
            }

            is v7.b_2 -> {
                val target = command.a
                if (target != null) {
                    val screenKey = target.a()
                    // Looks for the oldest entry whose key matches the screen. The stack is popped
                    // back to it, and the tag taken is that of the last entry in the sublist.
                    val index = a.indexOfFirst { it.a == screenKey }
                    if (index != -1) {
                        val subList = a.subList(index, a.size)
                        val tag = subList.last().toString()
                        d.v(
                            d.q_2(tag, -1, 0),
                            false,
                        )
                        // Clearing the sublist view drops the matching entries from the list
                        // itself, keeping it aligned with the popped fragments.
                        subList.clear()
                    } else {
                        target as AppScreen
                        // With no matching key this falls back to a full pop to the root, the same
                        // as a null target.
                        a.clear()
                        d.v(
                            d.q_2(null, -1, 1),
                            false,
                        )
                    }
                } else {
                    a.clear()
                    d.v(
                        d.q_2(null, -1, 1),
                        false,
                    )
                }
            }

            is v7.a_2 -> {
                // With nothing left on the stack, back finishes the activity instead of popping.
                if (a.isNotEmpty()) {
                    d.O()
                    a.removeAt(a.lastIndex)
                } else {
                    val activity: Activity = b
                    activity.finish()
                }
            }
        }
        currentCommand = null
    }
}
