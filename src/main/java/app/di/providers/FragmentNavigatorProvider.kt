package app.di.providers

import app.navigation5.ScreenHolder
import com.dratero.shop.R
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.AppNavigator

/**
 * Builds a container fragment's navigator, which runs the commands of the fragment's own child
 * stack in its container view; [kind] 0 is the only kind that the containers ask for. A screen
 * sent with navigation options (NavigationRouter.navigateWithOptions) opens as a forward does.
 */
class FragmentNavigatorProvider(
    private val fragment: BaseContainerFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        object : AppNavigator(fragment.requireActivity(), R.id.container, fragment.childFragmentManager) {
            override fun applyCommand(command: Command) =
                super.applyCommand(if (command is ScreenHolder) Forward(command.screen) else command)
        }
}
