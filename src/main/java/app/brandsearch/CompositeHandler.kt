package app.brandsearch

/**
 * A value that the app graph hands on, tagged with the kind of job it serves: kind 8 holds the
 * OptInPopupChecker that MainPresenter reads back from [result].
 */
class CompositeHandler(val result: Any?, val type: Int) {

    /** The same value, under the name that the presenter-side callers read. */
    val target: Any?
        get() = result
}
