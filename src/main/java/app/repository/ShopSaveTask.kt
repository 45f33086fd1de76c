package app.repository

/** The brand save task under the name that the home page's brand write uses. */
typealias ShopSaveTask = app.shop.BrandFavouritesSaveTask
