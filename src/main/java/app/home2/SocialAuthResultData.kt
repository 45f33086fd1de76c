/*
 * Holds a social sign-in result: the user and any warnings, both passed to UserWarningsData, plus
 * a new-user flag.
 */
package app.home2

import com.dratero.shop.core.model.local.User

data class SocialAuthResultData(
    override val warnings: List<UserWarningsData.Warning>?,
    override val user: User,
    val isNewUser: Boolean
) : UserWarningsData(user, warnings)
