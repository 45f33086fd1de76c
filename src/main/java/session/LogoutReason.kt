package session

/**
 * Why the user is signed out: by the app itself (an expired or refused session), by a
 * force-logout deep link, or by the user (the menu's Log out row).
 */
enum class LogoutReason {
    System,
    DeepLink,
    User,
}
