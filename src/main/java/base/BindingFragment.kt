package base

/** The screen with a view binding under the name that the inbox screen imports. */
typealias BindingFragment<Binding> = app.di.providers.BindingFragment2<Binding>
