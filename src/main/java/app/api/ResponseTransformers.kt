package app.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import com.apollographql.apollo.api.Response as p_2

object ResponseTransformers {

    @JvmStatic
    fun <T> toSingleResponse(observable: Observable<p_2<T>>): Single<p_2<T>> {
        // This fails with an error if the observable emits zero or more than one response.
        val single = observable.singleOrError()
        return handleResponse(single)
    }

    @JvmStatic
    fun <T> handleResponse(single: Single<p_2<T>>): Single<p_2<T>> =
            single.compose(handleErrors())

    /**
     * Order matters: ResponseErrorThrower runs first, so exceptions it throws also pass through
     * ApolloErrorMapper.
     */
    private fun <T> handleErrors(): SingleTransformer<p_2<T>, p_2<T>> =
            SingleTransformer { single ->
                single.doOnSuccess(ResponseErrorThrower)
                        .onErrorResumeNext(ApolloErrorMapper)
            }
}

/** The transformers above in the extension form that the API classes call them in. */
fun <T> Observable<p_2<T>>.toSingleResponse(): Single<p_2<T>> = ResponseTransformers.toSingleResponse(this)

fun <T> Single<p_2<T>>.handleErrors(): Single<p_2<T>> = ResponseTransformers.handleResponse(this)
