package app.startup

/** What an app update check or an update's install progress comes to. */
enum class UpdateState {
    ImmediateUpdateRequired,
    FlexibleUpdateDownloaded,
    Declined,
    Unavailable,
}
