/*
 * A single click listener whose action code picks the target. INBOX_BUTTON clicks the inbox
 * button, FILTER_LABEL_VIEW scrolls the labels forward, and any other code starts the inbox flow
 * through the closed-store dialog's presenter.
 */
package app.shop.ui2

import android.view.View
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton
import com.dratero.shop.main.presentation.closedstore.ClosedStoreDialog

private const val FILTER_LABEL_VIEW = 0
private const val INBOX_BUTTON = 1

/**
 * component must have the type its action code implies, or the cast in onClick throws
 * ClassCastException when the view is clicked.
 */
class ViewClickListener(
    private val component: Any,
    private val componentActionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (componentActionType) {
            INBOX_BUTTON -> (component as InboxButton).callOnClick()
            FILTER_LABEL_VIEW -> (component as FilterLabelsView).scrollForward()
            else -> (component as ClosedStoreDialog).presenter.showInboxFlow()
        }
    }
}
