package app.analytics2

// The top bar buttons under the name that this package's callers import.
typealias NavigationButton = analytics2.CartType
