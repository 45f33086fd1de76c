package app.data

/**
 * Function reference bound to a [StopTrackingTracker] that forwards the block to
 * [trackTables].
 */
class TrackingReferenceLambda(
    private val receiver: StopTrackingTracker
) {

    /**
     * The block goes to trackTables unchanged, and its result is returned.
     */
    suspend operator fun invoke(block: (Any?) -> Any?): Any? =
        receiver.trackTables(block)
}
