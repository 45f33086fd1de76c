package app.order.items

// The order row type, under the name that the orders screen's callbacks use.
typealias OrderIdProvider = items.OrderItem
