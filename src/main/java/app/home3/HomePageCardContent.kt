package app.home3

/**
 * Marks home page content whose impressions are tracked while it is on screen.
 */
interface HomePageCardContent
