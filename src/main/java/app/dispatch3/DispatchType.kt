package app.dispatch3

/**
 * Why a user is logged out: by the app itself (an expired session) or by a deep link.
 */
enum class DispatchType {
    System,
    DeepLink
}
