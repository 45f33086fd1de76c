package app.entities

/** An item that the response readers select by its key (ResultMapper/ResponseReader read [key]). */
interface KeyedItem {
    val key: String
}
