/*
 * Plain holder that bundles the shop, account repository, analytics, category repository and link
 * checker read by the member functions.
 */
package app.member

import app.links.LinkChecker
import app.repository.AccountRepository
import app.repository.CategoryRepository
import com.google.android.gms.internal.measurement.m5_2
import widgets.MessageSink

class ShopContext(
    val shop: MessageSink,
    val repository: AccountRepository,
    val analytics: m5_2,
    val navigation: CategoryRepository,
    val linkChecker: LinkChecker
)
