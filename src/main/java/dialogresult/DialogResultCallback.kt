package dialogresult

/** Called when a dialog sends its result; the result itself is not read. */
fun interface DialogResultCallback {
    operator fun invoke()
}
