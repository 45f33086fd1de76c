package member

/**
 * Where a stored member id came from; the language change stores the signed-in account's id.
 */
enum class MemberSource {
    ACCOUNT
}
