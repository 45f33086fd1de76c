package app.graphql.input

/**
 * Every carousel defaults to s4.j_2(null, false), so unset slots stay in their default state
 * unless given.
 */
data class CarouselRecommendTypeInput(
    val pdp_similar_items_carousel: s4.j_2<String> = s4.j_2(null, false),
    val pdp_trending_items_carousel: s4.j_2<String> = s4.j_2(null, false),
    val pdp_last_chance_carousel: s4.j_2<String> = s4.j_2(null, false),
    val pdp_bestsellers_carousel: s4.j_2<String> = s4.j_2(null, false),
    val homepage_new_in_carousel: s4.j_2<String> = s4.j_2(null, false),
    val cart_cross_sell_carousel: s4.j_2<String> = s4.j_2(null, false),
) : s4.k
