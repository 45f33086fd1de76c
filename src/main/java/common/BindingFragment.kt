package common

/** The screen with a view binding under the name that these callers import. */
typealias BindingFragment<Binding> = app.di.providers.BindingFragment2<Binding>
