package dialogs

/** A fragment-result callback that reads nothing from the result (SortResultListener's other type). */
fun interface ResultAction {
    fun invoke(): Any?
}
