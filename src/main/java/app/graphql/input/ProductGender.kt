package app.graphql.input

/** The schema's ProductGender enum: the same departments as GenderInput. */
typealias ProductGender = GenderInput
