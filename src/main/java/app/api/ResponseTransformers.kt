/*
 * Attaches the standard error handling to Apollo calls. A successful Response is checked for
 * GraphQL errors, and then every error, including one raised by that check, is mapped by
 * ApolloErrorMapper.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import com.apollographql.apollo.api.Response

object ResponseTransformers {

    @JvmStatic
    fun <T> toSingleResponse(observable: Observable<Response<T>>): Single<Response<T>> {
        // singleOrError fails with NoSuchElementException on an empty source and with
        // IllegalArgumentException on more than one item; these errors are mapped as well.
        val single = observable.singleOrError()
        return handleResponse(single)
    }

    @JvmStatic
    fun <T> handleResponse(single: Single<Response<T>>): Single<Response<T>> =
            single.compose(handleErrors())

    /**
     * doOnSuccess must come first, so that an exception it throws becomes an error that the
     * following onErrorResumeNext still receives.
     */
    private fun <T> handleErrors(): SingleTransformer<Response<T>, Response<T>> =
            SingleTransformer { single ->
                single.doOnSuccess(ResponseErrorThrower)
                        .onErrorResumeNext(ApolloErrorMapper)
            }
}

/** The transformers above in the extension form that the API classes call them in. */
fun <T> Observable<Response<T>>.toSingleResponse(): Single<Response<T>> = ResponseTransformers.toSingleResponse(this)

fun <T> Single<Response<T>>.handleErrors(): Single<Response<T>> = ResponseTransformers.handleResponse(this)
