package inbox

import com.dratero.shop.inbox.presentation.InboxPresenter

interface InboxComponent {

    fun inboxPresenter(): InboxPresenter

    class Holder {
        companion object {
            @JvmField
            var instance: InboxComponentImpl? = null
        }
    }
}
