package coredomain

/** What a pop-up tells the pop-up queue when it goes away. */
enum class PopupEvent {
    Dismissed
}
