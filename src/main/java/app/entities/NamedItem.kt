package app.entities

/** An item that the response readers select by its name (ResultMapper/ResponseReader read [name]). */
interface NamedItem {
    val name: String
}
