package session

/**
 * Why the user is signed out: by the app itself (an expired or refused session) or by a
 * force-logout deep link.
 */
enum class LogoutReason {
    System,
    DeepLink,
}
