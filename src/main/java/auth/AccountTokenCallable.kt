package auth

import android.accounts.Account
import android.content.Context
import com.google.android.gms.auth.GoogleAuthUtil
import java.util.concurrent.Callable

/**
 * Fetches the OAuth access token of the signed-in Google account (email and profile scopes), which
 * the backend exchanges for a session; run off the main thread, it blocks until Play services
 * answer.
 */
class AccountTokenCallable(private val context: Context, private val account: Account) : Callable<String> {
    override fun call(): String = GoogleAuthUtil.getToken(context, account, "oauth2:email profile")
}
