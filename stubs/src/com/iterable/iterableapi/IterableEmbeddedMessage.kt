// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// an embedded message, with the fields that the app reads.
package com.iterable.iterableapi

import org.json.JSONObject

class IterableEmbeddedMessage(
    val metadata: IterableEmbeddedMessageMetadata,
    val elements: IterableEmbeddedMessageElements?,
    val payload: JSONObject? = null,
)

class IterableEmbeddedMessageMetadata(val messageId: String, val placementId: Long)

class IterableEmbeddedMessageElements(
    val title: String,
    val body: String?,
    val mediaURL: String? = null,
    val mediaUrlCaption: String? = null,
    val defaultAction: IterableEmbeddedMessageElementsDefaultAction? = null,
    val buttons: List<IterableEmbeddedMessageElementsButton>? = null,
)

/** A message's or button's action: [type] (such as "openUrl") and its [data] (the link). */
class IterableEmbeddedMessageElementsDefaultAction(val type: String, val data: String)

class IterableEmbeddedMessageElementsButton(
    val id: String,
    val title: String,
    val action: IterableEmbeddedMessageElementsDefaultAction?,
)
