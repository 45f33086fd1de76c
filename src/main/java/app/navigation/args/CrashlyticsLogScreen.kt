/*
 * Screen opening a product page from a product entry, key 0.
 */
package app.navigation.args

import app.navigation7.BasePagingSource

class CrashlyticsLogScreen(productEntry: ProductEntry) :
    BasePagingSource(productargs.ProductFragmentFactory(productEntry), 0)
