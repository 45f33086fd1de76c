/*
 * Keeps the street and city from looked-up postcode details but replaces the house number and
 * postcode with the values given to the constructor.
 */
package app.checkout.info

import com.dratero.shop.core.model.remote.PostCodeDetails
import io.reactivex.rxjava3.functions.Function

internal class PostCodeMapper(
    private val postCode: String,
    private val houseNumber: String,
) : Function<PostCodeDetails, PostCodeDetails> {

    override fun apply(postCodeDetails: PostCodeDetails): PostCodeDetails =
        PostCodeDetails(
            postCodeDetails.street,
            houseNumber,
            postCode,
            postCodeDetails.city
        )
}
