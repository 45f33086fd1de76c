package app.menu2

/** The notification settings view model under the name that its screen imports. */
typealias AboutViewModel = AboutViewModelKey
