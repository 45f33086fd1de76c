package cart.zzcheck

import android.content.Context
import app.bridge.CartProvider
import app.di.AppComponent
import cart.feature.CartComponentApi
import com.dratero.shop.core.model.local.Cart

fun aliasCheck(p: CartProvider): AppComponent = p.getCart()!!

fun aliasCheck2(context: Context): CartComponentApi =
    CartComponentApi.CartComponentProvider.getComponent((context as CartProvider).getCart()!!)

fun aliasCheck3(c: Cart?): Cart? = c
