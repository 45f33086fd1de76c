package app.home3

/**
 * Marks a home page row that holds its own list of cards, tracked card by card.
 */
interface HomePageCardItem : HomePageCardContent
