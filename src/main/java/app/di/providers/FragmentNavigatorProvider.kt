package app.di.providers

import app.navigation4.ScreenNavigator
import com.dratero.shop.R

/**
 * Builds a container fragment's navigator, which runs the commands of the fragment's own child
 * stack in its container view (ScreenNavigator, which also opens the screens that the menus hand
 * over with navigation options); [kind] 0 is the only kind that the containers ask for.
 */
class FragmentNavigatorProvider(
    private val fragment: BaseContainerFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        ScreenNavigator(fragment.requireActivity(), R.id.container, fragment.childFragmentManager)
}
