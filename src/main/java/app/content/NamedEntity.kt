package app.content

/**
 * Something shown under a name, such as a category; name comparators break ties by it.
 */
interface NamedEntity {
    val name: String
}
