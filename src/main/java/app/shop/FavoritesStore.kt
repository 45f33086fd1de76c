package app.shop

/** The preferences reader (CartMutationAdapter's AppPreferences form), under the name that its readers use. */
typealias FavoritesStore = CartMutationAdapter
