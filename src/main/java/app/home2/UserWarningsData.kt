/*
 * Pairs a user with an optional list of warnings, each given as a code, type and message.
 */
package app.home2

import com.dratero.shop.core.model.local.User

open class UserWarningsData(
    open val user: User,
    open val warnings: List<Warning>?,
) {

    /**
     * Each warning holds three required strings and compares by value.
     */
    data class Warning(
        val code: String,
        val type: String,
        val message: String,
    )
}
