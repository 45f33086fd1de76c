package app.rx

import app.shop.PostCodeDetailsRequest
import com.dratero.shop.core.model.remote.PostCodeDetails
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlin.coroutines.CoroutineContext

/** Runs a suspending request as a cold Single: each subscription starts the request again. */
object RequestResult {

    @Suppress("UNCHECKED_CAST")
    fun create(context: CoroutineContext, request: PostCodeDetailsRequest): Single<PostCodeDetails?> =
        rxSingle(context) { request.fetch() } as Single<PostCodeDetails?>
}
