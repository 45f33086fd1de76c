package app.inboxscreen

import androidx.fragment.app.FragmentFactory as y_2
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

/**
 * The inbox screen; routers go back to it through [instance]. The fragment is made by the
 * activity's fragment factory from its class name, as the factory makes every fragment it restores.
 */
class InboxScreen(factory: FragmentFactory, flags: Int) : BasePagingSource(factory, flags) {

    private object InboxFragmentFactory : FragmentFactory {
        override fun create(loader: y_2): Any =
            loader.instantiate(InboxScreen::class.java.classLoader!!, "com.dratero.shop.inbox.presentation.InboxFragment")
    }

    companion object {
        val instance = InboxScreen(InboxFragmentFactory, 0)
    }
}
