/*
 * Works as a function object with two roles, selected by kind. Kind 0 turns welcome image URLs
 * into the presenter's slides and shows the first slide. Any other kind registers a
 * MenuItemAdapter, wired to an ActionHandler for the fragment, on a delegation manager.
 */
package app.welcome

import app.adapters.DelegationManager
import app.brands.ActionHandler
import app.home2.WelcomeImagesData
import app.menu2.MenuItemAdapter
import com.dratero.shop.auth.presentation.welcome.WelcomePresenter
import com.dratero.shop.auth.presentation.welcome.WelcomeSlide
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroFragment

/**
 * kind 0 takes WelcomeImagesData with a WelcomePresenter target; any other kind takes a
 * DelegationManager with a MenuAboutDrateroFragment target.
 */
class PresenterAction(val target: Any, val kind: Int) : Function1<Any, Unit> {

    override fun invoke(data: Any) {

        when (kind) {
            0 -> {
                data as WelcomeImagesData
                val presenter = target as WelcomePresenter
                val images = data.images
                // Missing or default images: the first slide is the local one
                val isImagesDefault =
                    images.isEmpty() || images.first() == WelcomeImagesData.DEFAULT_IMAGES.first()
                if (isImagesDefault) {
                    // In the default case the first image becomes a local slide and the rest stay
                    // remote. For example, [default, a, b] gives [Local, Remote(a), Remote(b)],
                    // and an empty list gives just [Local].
                    presenter.slides = buildList<WelcomeSlide> {
                        this.add(WelcomeSlide.Local())
                        for (url in images.drop(1)) {
                            this.add(WelcomeSlide.Remote(url))
                        }
                    }
                } else {
                    // In the custom case every URL becomes a remote slide, in the same order.
                    presenter.slides = with(ArrayList<WelcomeSlide>(images.size))
                    {
                        for (url in images) {
                            val item = WelcomeSlide.Remote(url)
                            this.add(item)
                        }
                        this
                    }

                }
                // The default list goes through presenter.showNextSlide, while a custom list is
                // shown directly through the view state.
                if (isImagesDefault) {
                    presenter.showNextSlide(presenter.slides.first())
                } else {
                    val viewState = presenter.viewState
                    viewState.showSlide(presenter.slides.first())
                }
            }
            else -> {
                // Each click on a menu item goes to an ActionHandler of kind 0 for this fragment.
                val ref = target as MenuAboutDrateroFragment
                val delegatesManager = data as DelegationManager<List<Any?>>
                val itemClickHandler = ActionHandler(
                    fragment = ref,
                    kind = 0
                )

                val delegate = MenuItemAdapter()
                delegate.onItemClick = itemClickHandler
                delegatesManager.addDelegate(delegate)
            }
        }
    }
}
