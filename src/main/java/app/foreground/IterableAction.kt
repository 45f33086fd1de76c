package app.foreground

import app.api.ProductDetailsApi
import app.brand.AuthResult
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.Duration
import app.filters.FilterView
import app.home2.UserWarningsData
import app.shop.UserMapper
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.json.JSONException
import org.json.JSONObject

/**
 * An action described by a JSON object with a `type` and optional `data`.
 *
 * The same class also serves as an Rx consumer and mapping function, selected by [type].
 */
class IterableAction(val value: Any, val type: Int) : Consumer<Any>,
  Function<Any, Any> {
  /**
   * A null JSON object is replaced by an empty one, so value is never null here.
   */
  constructor(json: JSONObject?) : this((json ?: JSONObject()), 0)
  constructor(graphqlApi: ProductDetailsApi) : this(graphqlApi, 3)

  companion object {
    /**
     * Creates a custom Action.
     * @param type The type to make the custom Action.
     * @return The custom Action, or null if the JSON could not be built.
     */
    @JvmStatic
    fun createAction(type: String?): IterableAction? {
      return try {
        val jsonObject = JSONObject()
        jsonObject.put("type", type)

        // org.json drops a key put with a null value, so a null type yields an action with no
        // type.
        IterableAction(jsonObject)
      } catch (e: JSONException) {
        null
      }
    }

    /**
     * Creates an openUrl Action.
     */
    @JvmStatic
    fun createOpenUrlAction(url: String?): IterableAction? {
      if (url == null) return null
      return try {
        val jsonObject = JSONObject()
        jsonObject.put("type", "openUrl")
        jsonObject.put("data", url)

        IterableAction(jsonObject)
      } catch (e: JSONException) {
        null
      }
    }
  }

  /**
   * Type 2 expects a ZonedDateTime value. Every other type casts value to UserMapper and the argument
   * to AuthResult.
   */
  override fun apply(idToken: Any): Any = when (type) {
    2 -> Duration.between(ZonedDateTime.now(), value as ZonedDateTime)
    else -> {
      idToken as AuthResult
      val mapper = value as UserMapper
      UserWarningsData(mapper.toUser(idToken), mapper.toTagList(idToken))
    }
  }

  /**
   * The argument is ignored. value must be a FiltersPresenter whose view state is a FilterView.
   */
  override fun accept(disposable: Any) {
    val view = (value as FiltersPresenter).viewState as FilterView
    view.showDefaultGender()
  }
}
