package items

// The same order row type, under the name that the delivery rows use.
typealias OrderIdentifiable = OrderItem
