package app.deeplink2

import app.dispatch3.Language

/** The host of a language's store, as the routes compare a link's host with it. */
val Language.host: String
    get() = domain

/** The host of a language's store, as the designers link names it. */
val Language.countryUrl: String
    get() = domain

/** Whether this is the language the app starts in. */
val Language.isDefault: Boolean
    get() = this == Language.DEFAULT
