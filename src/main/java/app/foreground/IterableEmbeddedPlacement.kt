/*
 * Turns one placement JSON object into an IterableEmbeddedPlacement holding its id and the
 * messages in the order of the "embeddedMessages" array. Each array entry becomes one message
 * built from three parts: metadata, optional content from "elements", and the raw "payload"
 * object. Keys read with get* are required, and a missing one throws JSONException and stops the
 * whole parse. Keys read with opt* fall back to a default (0, false, an empty string or null).
 */
package app.foreground

import java.util.ArrayList

import org.json.JSONObject

public data class IterableEmbeddedPlacement(val placementId: Long, val messages: ArrayList<IterableEmbeddedMessage>) {
    companion object Parser {
        public fun parse(json: JSONObject): IterableEmbeddedPlacement {
            // getLong throws when "placementId" is absent or not numeric, so a placement without
            // an id yields no result at all.
            val placementId = json.getLong("placementId")

            val embeddedMessages = json.getJSONArray("embeddedMessages")

            val parsedMessages: ArrayList<IterableEmbeddedMessage> = ArrayList()

            for (i in 0 until embeddedMessages.length()) {
                val embeddedMessage = embeddedMessages.getJSONObject(i)

                val metadata = embeddedMessage.getJSONObject("metadata")
                val messageId = metadata.getString("messageId")
                // optLong gives 0 when the metadata has no placementId; the outer placementId is
                // not used in its place.
                val metadataPlacementId = metadata.optLong("placementId")
                val campaignId = metadata.optInt("campaignId")
                val isProof = metadata.optBoolean("isProof")

                // The metadata object carries only messageId and this metadata-level placement id.
                val embeddedMessageMetadata = MessageMetadata(messageId, metadataPlacementId)

                val elements = embeddedMessage.optJSONObject("elements")

                // Stays null when the entry has no "elements" object, so the message's elements
                // field is null in that case.
                var content: MessageContent? = null

                if (elements != null) {
                    // optString returns an empty string for a missing key, so title, body,
                    // mediaUrl and the caption are never null.
                    val title = elements.optString("title")
                    val body = elements.optString("body")
                    val mediaUrl = elements.optString("mediaUrl")
                    val mediaUrlAlt = elements.optString("mediaUrlCaption")

                    val defaultAction = elements.optJSONObject("defaultAction")
                    var messageTarget: MessageTarget? = null
                    // The default action is optional, but once present its "type" and "data" are
                    // both required and a missing one throws.
                    if (defaultAction != null) {
                        val type = defaultAction.getString("type")
                        val data = defaultAction.getString("data")
                        messageTarget = MessageTarget(type, data)
                    }

                    val buttons = elements.optJSONArray("buttons")
                    // Starts as an empty list so that an empty "buttons" array gives an empty
                    // list, while a missing key gives null (set in the else branch).
                    var messageActions: ArrayList<MessageAction>? = ArrayList()
                    if (buttons != null) {
                        for (j in 0 until buttons.length()) {
                            val button = buttons.getJSONObject(j)
                            val id = button.getString("id")
                            val buttonTitle = button.optString("title")
                            val action = button.optJSONObject("action")

                            var actionLabels: ActionLabels? = null

                            // A button without an "action" object still gets added, with null
                            // labels.
                            if (action != null) {
                                val actionType = action.getString("type")
                                val actionData = action.getString("data")
                                actionLabels = ActionLabels(actionType, actionData)
                            }

                            messageActions.add(MessageAction(
                                id = id,
                                title = buttonTitle,
                                action = actionLabels
                            ))
                        }
                    } else {
                        messageActions = null
                    }

                    val text = elements.optJSONArray("text")

                    // Same rule as the buttons: an empty "text" array gives an empty list and a
                    // missing key gives null; each array element must have an "id".
                    var onBindTextActions: ArrayList<PostalCodeChangePredicate>? = ArrayList()
                    if (text != null) {
                        for (k in 0 until text.length()) {
                            val textAction = text.getJSONObject(k)
                            val id = textAction.getString("id")
                            val actionText = textAction.optString("text")
                            val actionLabel = textAction.optString("label")

                            onBindTextActions.add(PostalCodeChangePredicate())
                        }
                    } else {
                        onBindTextActions = null
                    }

                    content = MessageContent(
                        title = title,
                        body = body,
                        mediaUrl = mediaUrl,
                        mediaUrlCaption = mediaUrlAlt,
                        defaultAction = messageTarget,
                        buttons = messageActions,
                        text = onBindTextActions
                    )
                }

                // The payload is passed on as the raw JSONObject, or null when absent.
                val payload = embeddedMessage.optJSONObject("payload")
                val message = IterableEmbeddedMessage(
                    metadata = embeddedMessageMetadata,
                    elements = content,
                    payload = payload
                )

                parsedMessages.add(message)
            }

            return IterableEmbeddedPlacement(placementId, parsedMessages)
        }
    }
}
