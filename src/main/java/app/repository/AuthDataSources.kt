package app.repository

import app.api.ShopApi
import app.shop.CartMutationAdapter
import app.shop.UserMapper
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single

// The names under which AuthRepositoryImpl reads the account data source's parts.

/** The stored session (user, token, cart count, favourites). */
val AppComponent.cartAdapter: CartMutationAdapter get() = userLocalDataSource

/** The account's remote source, which maps sign-in results to users. */
val AppComponent.userMapper: UserMapper get() = userRemoteDataSource

val UserMapper.service: ShopApi get() = graphqlApi

fun AppComponent.saveUser(user: User): Single<User> = updateUser(user)
