package app.navigation5

/** Options that ask for the slide animations; only whether they are given is read. */
typealias AnimationOptions = Router
