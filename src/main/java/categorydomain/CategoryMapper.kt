package categorydomain

/** The category slug to page id mapper, under the name the category list presenter uses. */
typealias CategoryMapper = app.shop.CategoryMapper
