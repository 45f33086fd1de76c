/*
 * Handles an API response: when it has no error and its JSON reports success true, every element
 * of items is deleted from ItemStorage by its key.
 */
package api.response

import org.json.JSONException
import org.json.JSONObject
import request.ApiRequest
import request.ApiResponse
import storage.ItemStorage

class SuccessResponseHandler(val items: ArrayList<*>) : ApiRequest.Callback {
    override fun onCompleted(response: ApiResponse) {
        val successJsonObject: JSONObject?
        if (response.error == null) {
            try {
                successJsonObject = response.json
                // A missing or non-boolean success value makes getBoolean throw JSONException,
                // which is caught, so nothing gets deleted.
                if (successJsonObject?.getBoolean("success") == true) {
                    for (item in items) {
                        ItemStorage.delete((item as StoredItem).key)
                    }
                }

            } catch (ex: JSONException) {
            }
        }
    }
}
