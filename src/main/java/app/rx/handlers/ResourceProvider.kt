package app.rx.handlers

/**
 * The data component's name for the image handler: app.di2.AppComponent returns its
 * resourceProvider as the app component's imageLoader.
 */
typealias ResourceProvider = ImageHandler
