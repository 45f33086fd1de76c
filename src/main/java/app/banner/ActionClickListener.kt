/*
 * Runs one of three click actions, chosen by [name]. 0 resolves a URL from an embedded message's
 * default action, 1 leads a brands search to the inbox, and any other value asks the home page for
 * search. [item] is cast to the type that the branch expects, so a pairing that does not match
 * throws ClassCastException only at click time.
 */
package app.banner

import analytics2.CartType
import android.view.View
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.home.presentation.HomePageFragment
import app.foreground.e_2
import app.foreground.q_2

// Shared click listener; [name] selects which action runs on [item]
class ActionClickListener(
    val item: Any,
    val name: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (name) {
            0 -> {
                invoke(item as IterableEmbeddedMessageDelegate.IterableEmbeddedMessageViewHolder, view)
            }
            1 -> {
                invoke(item as BrandsSearchFragment, view)
            }
            else -> {
                invoke(item as HomePageFragment, view)
            }
        }
    }

    private fun invoke(
        iterableEmbeddedMessageViewHolder: IterableEmbeddedMessageDelegate.IterableEmbeddedMessageViewHolder,
        view: View?
    ) {
        // The URL is field l when it is a non-empty string, otherwise field k. With no default
        // action both are null and nothing runs.
        val defaultAction = iterableEmbeddedMessageViewHolder.message.b?.o as e_2?
        val url: String? = (defaultAction?.l as String?)
            ?.takeIf { it.isNotEmpty() }
            ?: defaultAction?.k as String?

        if (url != null) {
            // The message and URL go to e().b before r, in the same order that handleButtonAction
            // uses. Here r gets null where that method passes the button's a.
            val api = q_2.r
            api.e().b(
                iterableEmbeddedMessageViewHolder.message,
                url
            )

            api.r(
                iterableEmbeddedMessageViewHolder.message,
                null,
                url
            )
        }
    }

    private fun invoke(brandsSearchFragment: BrandsSearchFragment, view: View?) {
        val presenter = brandsSearchFragment.presenter
        // Tracking happens before navigation, with CartType.Inbox as the button and BrandsSearch
        // as the screen.
        presenter.analyticsTracker.trackTopBarButtonSelected(
            CartType.Inbox,
            AnalyticsScreen.BrandsSearch
        )
        presenter.resourceProvider.navigateToInbox()
    }

    private fun invoke(homePageFragment: HomePageFragment, view: View?) {
        homePageFragment.presenter.onSearchRequested()
    }
}
