package app.api

import io.reactivex.rxjava3.functions.Consumer
import com.apollographql.apollo.api.Response

/**
 * Checks apollo response for graphql errors and re-throws them as [ResponseException]
 */
object ResponseErrorThrower : Consumer<Any> {
    override fun accept(value: Any) {
        // Any value that is not a Response fails here with ClassCastException, which then travels down
        // the stream as an ordinary error.
        val response = value as Response<*>
        response.errors?.firstOrNull()?.let { error ->
            val extensions = (error.customAttributes["extensions"] as? Map<*, *>) ?: emptyMap<Any, Any>()
            val message = error.message
            throw GraphQlExceptionFactory.create(message, extensions)
        }
    }
}
