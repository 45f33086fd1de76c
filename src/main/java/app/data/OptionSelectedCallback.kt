package app.data

/** Called with the option that a picker's row was tapped for. */
class OptionSelectedCallback<T>(private val onSelected: (T) -> Unit) : (T) -> Unit {
    override fun invoke(option: T) = onSelected(option)
}
