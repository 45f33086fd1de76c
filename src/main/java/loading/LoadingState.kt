package loading

/**
 * Where a favourites load stands: running, finished, or failed.
 */
enum class LoadingState {
    InProgress,
    Loaded,
    Failed,
}
