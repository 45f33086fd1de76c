package inbox

import com.dratero.shop.inbox.presentation.InboxFragment
import com.dratero.shop.inbox.presentation.InboxPresenter

interface InboxComponent {

    fun inboxPresenter(): InboxPresenter

    fun inject(fragment: InboxFragment)

    class Holder {
        companion object {
            @JvmField
            var instance: InboxComponentImpl? = null
        }
    }

    companion object {
        /** The built inbox component, kept in [Holder]; null until the inbox is first opened. */
        var instance: InboxComponentImpl?
            get() = Holder.instance
            set(value) {
                Holder.instance = value
            }
    }
}
