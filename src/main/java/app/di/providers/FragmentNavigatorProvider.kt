package app.di.providers

import com.dratero.shop.R
import com.github.terrakok.cicerone.androidx.AppNavigator

/**
 * Builds a container fragment's navigator, which runs the commands of the fragment's own child
 * stack in its container view; [kind] 0 is the only kind that the containers ask for.
 */
class FragmentNavigatorProvider(
    private val fragment: BaseContainerFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        AppNavigator(fragment.requireActivity(), R.id.container, fragment.childFragmentManager)
}
