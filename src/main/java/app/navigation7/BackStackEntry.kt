/*
 * Pairs a back stack name with an add or replace operation; toString appends the operation symbol,
 * so "Foo" with ADD gives "Foo+", and equality and hashing cover both fields.
 */
package app.navigation7

class BackStackEntry(
    val name: String?,
    val operation: Operation?
) {

    enum class Operation(
        val symbol: Char
    ) {

        ADD('+'),
        REPLACE('-')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is BackStackEntry && name == other.name && operation == other.operation
    }

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result += operation.hashCode()
        return result
    }

    override fun toString(): String {
        return name + operation?.symbol.toString()
    }
}
