package app.brands

/**
 * Marks a list item whose visibility the home, cart and search lists track.
 */
interface BrandsSectionItem
