package app.graphql.input

/** The schema's ShopType enum: the same departments as GenderInput. */
typealias ShopType = GenderInput
