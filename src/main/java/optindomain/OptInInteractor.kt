package optindomain

import app.repository.AccountRepository

/**
 * The newsletter opt-in of the signed-in user, kept on the user's account.
 */
class OptInInteractor(val accountRepository: AccountRepository)
