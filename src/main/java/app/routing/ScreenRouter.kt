package app.routing

/**
 * The deep-link router's fifth slot: the push-registration action that the app graph hands it
 * (ok.AuthRepositoryImpl, as sign-in and the notification settings get it).
 */
typealias ScreenRouter = app.feature.NotificationsAction
