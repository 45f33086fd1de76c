package app.di.providers

/** The web page screen under the name that its subclasses (checkout steps) and screens use. */
typealias WebPageFragment = AppScreenHost
