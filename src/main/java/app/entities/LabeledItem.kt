package app.entities

/** An item that the response readers select by its label (ResultMapper/ResponseReader read [label]). */
interface LabeledItem {
    val label: String
}
