package app.graphql.input

/** The carousel target of the cart carousels, the same enum as the product page's. */
typealias TargetType = CarouselTarget
