package app.shop

import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import com.dratero.shop.core.exceptions.response.ForbiddenException
import com.dratero.shop.core.exceptions.response.UnauthorizedException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a sign-in error and always returns a failing Single. Unauthorized and forbidden responses
 * become a WrongEmailOrPasswordException, and any other error is passed on unchanged.
 */
class WrongCredentialsErrorMapper<T, R>() : Function<Throwable, Single<Any?>> {
    override fun apply(error: Throwable): Single<Any?> {
        val processedError = if (error is UnauthorizedException || error is ForbiddenException) {
            WrongEmailOrPasswordException()
        } else {
            error
        }
        return Single.error(processedError)
    }

    companion object {
        /**
         * The mapper holds no state, so this one instance can be shared by every stream.
         */
        val instance = WrongCredentialsErrorMapper<Any, Any>()
    }
}
