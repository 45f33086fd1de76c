package tracking

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * The name of the collection that a tracked event happened in.
 */
object CollectionNameParam : AnalyticsParam("collection_name")
