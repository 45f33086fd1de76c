package app.auth

import app.di.services.ServicesModule

/**
 * The auth feature's module: the auth component and the app graph hand it to the providers of the
 * sign-in client and the instance holder.
 */
class AuthModule : ServicesModule
