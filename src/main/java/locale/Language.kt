package locale

/** The shop language under the name that search callers import. */
typealias Language = app.dispatch3.Language
