package favourites


// Kind 0 forwards a favourite toggle to the adapter.
class FavouriteLambda(val kind: Int, val context: Any?, val payload: Any?) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (context as FavouriteProductAdapter).onFavouriteClick.invoke(payload as FavouriteProductItem)
        }
    }
}
