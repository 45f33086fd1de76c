package analytics2

/**
 * The top bar buttons that analytics reports; value is the item type sent with the event.
 */
enum class CartType(val value: String) {
    Back("back"),
    Cart("cart"),
    Inbox("inbox"),
}
