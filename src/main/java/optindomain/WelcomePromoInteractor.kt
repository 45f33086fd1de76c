package optindomain

import app.repository.MiscellaneousRepository

/**
 * The welcome promo shown by the newsletter opt-in: the repository keeps the stored promo and
 * loads it from the shop API.
 */
class WelcomePromoInteractor(val repository: MiscellaneousRepository)
