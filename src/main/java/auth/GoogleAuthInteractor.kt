package auth

/** The sign-in screens' name for the Google sign-in flow, GoogleSignInManager. */
typealias GoogleAuthInteractor = GoogleSignInManager
