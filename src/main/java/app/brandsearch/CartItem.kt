package app.brandsearch

import app.remoteconfig.RemoteConfigProvider

/**
 * The app graph's push-token store (AppComponent2.pushTokenStore), built over the remote config
 * (DataComponent.getPushTokenStore). No caller reads a member of it yet, so it holds only what it
 * is built with.
 */
class CartItem(val remoteConfig: RemoteConfigProvider)
