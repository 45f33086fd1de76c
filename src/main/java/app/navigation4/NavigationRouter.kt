package app.navigation4

import android.os.Handler
import android.os.Looper

import app.navigation5.SharedElement as l0_2

import common.ResultListeners

import listeners.ResultListenerRegistration

import app.navigation5.Router as NavigationOptions
import app.navigation5.ScreenHolder as RootRouterCommand

import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.Screen

/** Router that passes navigation commands to a command buffer and keeps result listeners. */
abstract class NavigationRouter {

    val commandQueue = CommandQueue()
    val commandBuffer = ResultListeners()

    /** The screen on top of this router's stack when the router tracks it, else null. */
    open val visibleScreen: Screen?
        get() = null

    /** Pop the back stack to the most recent screen whose key matches [screen], or to the
     *  root if no such screen exists. Pass `null` to pop everything to root. */
    fun backTo(screen: Screen?) {
        executeCommands(com.github.terrakok.cicerone.BackTo(screen))
    }

    /** Passes [commands] to the attached navigator, or queues them until one is attached. */
    fun executeCommands(vararg commands: com.github.terrakok.cicerone.Command) {
        // Commands sent from another thread (a deep link handled on io) run on the main thread,
        // where the navigator's fragment transactions must run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { executeCommands(*commands) }
            return
        }
        // While no navigator is attached, each command batch is kept in order so it can be
        // replayed later.
        commandQueue.let {
            val navigator = it.navigator
            if (navigator != null) navigator.applyCommands(commands) else it.pendingCommands.add(commands)
        }
    }

    /** Same as [executeCommands]. */
    fun execute(vararg commands: com.github.terrakok.cicerone.Command) = executeCommands(*commands)

    /** Pop one screen from the back stack. */
    fun back() {
        executeCommands(com.github.terrakok.cicerone.Back())
    }

    /** Open [screen] on top of the current one. */
    fun navigateTo(screen: Screen) = navigateTo(this, screen)

    /** Open [screen] with [sharedElement]; [mask] works as in [navigateWithOptions]. */
    fun navigateTo(screen: Screen, sharedElement: l0_2?, mask: Int) =
        navigateWithOptions(this, screen, sharedElement, mask)

    /** Close the current screen. */
    fun exit() = back()

    fun goBack() = back()

    /** Deliver [value] to the result listener registered via [setResultListener] with
     *  [resultKey] and remove that listener. */
    fun sendResult(value: Any, resultKey: String?) {
        // Removing the listener before calling it means a result is delivered at most once per
        // registration. An unknown or null key does nothing.
        commandBuffer.listeners.remove(resultKey)?.onResult(value)
    }

    /** Register [listener] for [resultKey]; the returned handle refers to that registration. */
    fun setResultListener(resultKey: String, listener: ResultListener): ResultListenerRegistration {
        val buffer = commandBuffer
        // Registering again with the same key replaces the earlier listener.
        buffer.listeners[resultKey] = listener
        return ResultListenerRegistration(buffer, resultKey)
    }

    companion object {
        @JvmStatic fun navigateTo(router: NavigationRouter, screen: Screen) {
            router.executeCommands(com.github.terrakok.cicerone.Forward(screen))
        }

        @JvmStatic fun replaceScreen(router: NavigationRouter, screen: Screen) {
            router.executeCommands(com.github.terrakok.cicerone.Replace(screen))
        }

        /** Bit 2 of [mask] leaves out the options, bit 4 leaves out [customStartupAnimation]. */
        @JvmStatic
        fun navigateWithOptions(
            router: NavigationRouter,
            screen: Screen,
            customStartupAnimation: l0_2?,
            mask: Int,
        ) {
            // For example, a mask of 6 clears both, so the command carries neither options nor
            // animation. A mask of 0 keeps both.
            val navigationOptions = if ((mask and 2) != 0) null else NavigationOptions
            val animation = if ((mask and 4) != 0) null else customStartupAnimation
            router.executeCommands(
                RootRouterCommand(
                    screen,
                    navigationOptions,
                    animation,
                ),
            )
        }
    }
}
