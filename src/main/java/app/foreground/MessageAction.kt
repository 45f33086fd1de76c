/*
 * Groups an action's type with an optional identifier and an ActionLabels title.
 */
package app.foreground

internal class MessageAction(
    val type: String,
    val identifier: String?,
    val title: ActionLabels?,
)
