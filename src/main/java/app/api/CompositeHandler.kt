/*
 * Bundles RxJava callbacks written as extension properties, each built from its receiver's
 * members. One checks the first GraphQL error in an Apollo Response and throws a response
 * exception for it. Others record the opt-in popup choice in analytics, resolve deep-link URIs and
 * copy a product with a new promotion. The last one asks the GraphQL API for a new token for a
 * user, passes the result through UserAuthSync bound to the repository and user, and then through
 * MaybeUserMapper into a Maybe.
 */
package app.api

import android.net.Uri
import analytics2.EmailParam
import analytics2.MetadataParam
import analytics2.OptInParam
import analytics2.OriginParam
import app.deeplink3.DeepLinkRouter
import app.graphql.RefreshTokenMutation
import app.repository.AuthRepositoryImpl
import app.repository.TokenMaybeMapper as MaybeUserMapper
import app.repository.UserTokenUpdater as UserAuthSync
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.exceptions.response.BadRequestException
import com.dratero.shop.core.exceptions.response.ClientResponseException
import com.dratero.shop.core.exceptions.response.ForbiddenException
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.exceptions.response.ResponseException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.core.exceptions.response.TokenExpiredException
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import notifications.PushNotificationManager
import com.apollographql.apollo.api.Response

/**
 * Checks apollo response for graphql errors and re-throws them as [ResponseException]
 */
val GraphQlRepository.errorThrower: Consumer<Any>
    get() = Consumer { value: Any ->
        val response = value as Response<*>
        // Only the first error is examined. When errors is null or empty, the consumer returns
        // normally and the response continues downstream.
        response.errors?.firstOrNull()?.let { error ->
            val extensions = (error.customAttributes["extensions"] as? Map<*, *>) ?: emptyMap<Any, Any>()
            // A missing or non-numeric code becomes 0, because null.toString() gives "null", which
            // does not parse. Such errors land in the final branch as ResponseException with code
            // 0.
            val code = extensions["code"].toString().toIntOrNull() ?: 0
            // The extension's own message wins, and the repository's extractErrorMessage is the
            // fallback. Only the 400 to 404 branches use this value; the range branches and the
            // final branch call extractErrorMessage directly.
            val message =
                    (extensions["message"] ?: this.extractErrorMessage(response)).toString()

            when (code) {
                // Only the 400 case passes the whole extensions map on to its exception.
                400 -> throw BadRequestException(
                        message,
                        extensions as Map<out Any, Any>
                )
                401 -> {
                    // Example: code 401 with name "TokenExpiredError" throws
                    // TokenExpiredException, while any other name, or none, gives
                    // UnauthorizedException.
                    when (extensions["name"]) {
                        "TokenExpiredError" -> throw TokenExpiredException(message)
                        else -> throw UnauthorizedException(message)
                    }
                }
                403 -> {
                    throw ForbiddenException(message)
                }
                404 -> throw NotFoundException(message)
                in 400..499 -> throw ClientResponseException(
                        code,
                        this.extractErrorMessage(response)
                )
                in 500..599 -> throw ServerResponseException(
                        code,
                        this.extractErrorMessage(response)
                )
                else -> throw ResponseException(code, this.extractErrorMessage(response))
            }
        }
    }

/**
 * Tracks the opt-in choice made in the opt-in popup and identifies the user with it
 */
val PushNotificationManager.optInTracker
    get() = Consumer { user: User ->
        analytics.trackEvent(
                AnalyticsEvent.OptIn,
                mapOf(
                        OptInParam to user.optIn,
                        EmailParam to user.email,
                        MetadataParam to mapOf(OriginParam.analyticsName to "optin-popup")
                )
        )
        // Runs after the event above and attaches the email and opt-in choice to the user's id.
        analytics.trackWithParams(
                user.id,
                mapOf(
                        EmailParam to user.email,
                        OptInParam to user.optIn
                )
        )
    }

/**
 * Resolves an incoming deep link uri
 */
val DeepLinkRouter.uriResolver
    get() = Function { uri: Uri ->
        DeepLinkRouter.handleUri(this, uri)
    }

/**
 * Returns a copy of the product with the given catalog promotion
 */
val ProductData.promotionUpdater
    get() = Function { newPromotion: CatalogPromotionData ->
        copy(promotion = newPromotion)
    }

/**
 * Refreshes the token of the given user, stores it on the user and gives the new token
 */
val AuthRepositoryImpl.userRefresher
    get() = Function { user: User ->
        dataSource.userRemoteDataSource.graphqlApi
                .refreshToken(RefreshTokenMutation(user.token ?: ""))
                .flatMap(UserAuthSync(this, user))
                .flatMapMaybe(MaybeUserMapper)
    }
