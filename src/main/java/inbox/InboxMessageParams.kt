package inbox

import analytics2.DeeplinkUrlParam
import analytics2.MessageIdParam
import analytics2.MessageTitleParam
import app.home2.InboxMessage
import com.dratero.shop.core.analytics.AnalyticsParam

/** The analytics params of one inbox message: its id, title and deep link. */
fun InboxMessage.toParams(): Map<AnalyticsParam, Any?> = mapOf(
    MessageIdParam.MESSAGE_ID to id,
    MessageTitleParam.MESSAGE_TITLE to title,
    DeeplinkUrlParam.DEEPLINK_URL to deeplinkUrl,
)
