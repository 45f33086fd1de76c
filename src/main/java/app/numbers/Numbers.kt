package app.numbers

/**
 * Fails a Long to Int narrowing: [value], named [name], does not fit into an Int.
 */
fun failLongToIntConversion(value: Long, name: String): Nothing =
    throw IllegalArgumentException("Long value $value of $name doesn't fit into 32-bit integer")
