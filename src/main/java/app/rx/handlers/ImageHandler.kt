package app.rx.handlers

/**
 * The app-wide image handler that the app component hands out (app.di.AppComponent.imageLoader);
 * its users call no members on it.
 */
class ImageHandler
