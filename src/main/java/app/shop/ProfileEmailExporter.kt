package app.shop

import app.cart.input.SetCartCustomerEmailAction
import com.dratero.shop.core.model.data.DrateroDatabase
import java.io.IOException
import u4.c_2
import u4.d_2

/**
 * Which constructor ran decides the type of target; h only works when built from the email action.
 */
class ProfileEmailExporter : c_2 {
    val target: Any

    constructor(input: SetCartCustomerEmailAction) {
        target = input
    }

    @Throws(IOException::class)
    override fun h(writer: d_2) {
        val email = (target as SetCartCustomerEmailAction).email
        // The email is written only when its b flag is set.
        if (email.b) {
            writer.a("email", email.a as String?)
        }
    }

    constructor(database: DrateroDatabase) {
        target = database.cartDao()
    }
}
