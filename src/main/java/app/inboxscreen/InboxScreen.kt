/*
 * Defines the inbox screen as one shared instance whose factory builds the fragment.
 */
package app.inboxscreen

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory
import com.dratero.shop.inbox.presentation.InboxFragment

/**
 * The inbox screen; routers go back to it through [instance].
 */
class InboxScreen(factory: FragmentFactory, flags: Int) : BasePagingSource(factory, flags) {

    private object InboxFragmentFactory : FragmentFactory {
        /**
         * Each create call returns a new InboxFragment; the given loader is not used.
         */
        override fun create(loader: AndroidFragmentFactory): Any = InboxFragment()
    }

    companion object {
        val instance = InboxScreen(InboxFragmentFactory, 0)
    }
}
