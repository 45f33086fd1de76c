/*
 * Holds error-code tables, each mapping a code to an optional set of subcodes, and builds them in
 * two ways: a shared default created on first request, and parsing from JSON. The default has no
 * otherErrors table and fills only transientErrors and loginRecoverableErrors, each code with a
 * null subcode set.
 */
package app.auth2

import org.json.JSONObject

class FacebookErrorClassifier(val otherErrors: Map<Int, Set<Int>?>?,
                                         val transientErrors: Map<Int, Set<Int>?>?,
                                         val loginRecoverableErrors: Map<Int, Set<Int>?>?,
                                         s: String?,
                                         s1: String?,
                                         s2: String?) {

    class Factory {
        /**
         * Synchronized on this Factory, so concurrent first calls through the shared factory
         * create one default; every later call returns the cached instance.
         */
        @Synchronized
        fun getInstance(): FacebookErrorClassifier {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as FacebookErrorClassifier
        }

        private fun createDefault(): FacebookErrorClassifier {
            val transientErrors = hashMapOf<Int, Set<Int>?>(Pair(2, null), Pair(4, null), Pair(9, null), Pair(17, null), Pair(341, null))
            return FacebookErrorClassifier(null, transientErrors, hashMapOf<Int, Set<Int>?>(Pair(102, null), Pair(190, null), Pair(412, null)), null, null, null)
        }

        /**
         * Expects an items array of objects, each with a code and an optional subcodes array. A
         * missing or empty items array returns null instead of an empty map.
         */
        fun parseErrorConfig(obj: JSONObject): HashMap<Int, Set<Int>?>? {
            val optJSONArray = obj.optJSONArray("items")
            if (optJSONArray == null || optJSONArray.length() == 0) {
                return null
            }
            val hashMap = HashMap<Int, Set<Int>?>()
            val length = optJSONArray.length()
            for (i in 0 until length) {
                val optJSONObject = optJSONArray.optJSONObject(i)
                if (optJSONObject != null) {
                    val optInt = optJSONObject.optInt("code")
                    // optInt gives 0 for a missing or non-numeric code, so such items are dropped.
                    // The same test removes 0 entries from subcodes.
                    if (optInt != 0) {
                        val optJSONArray2 = optJSONObject.optJSONArray("subcodes")
                        // A missing or empty subcodes array maps the code to null, not to an empty
                        // set. An array whose entries are all 0 gives an empty set.
                        val hashSet = if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                            val hashSet2 = HashSet<Int>()
                            val i2 = optJSONArray2.length()
                            for (i3 in 0 until i2) {
                                val optInt2 = optJSONArray2.optInt(i3)
                                if (optInt2 != 0) {
                                    hashSet2.add(Integer.valueOf(optInt2))
                                }
                            }
                            hashSet2
                        } else {
                            null
                        }
                        // A repeated code overwrites the earlier entry. For example, items
                        // [{code:190,subcodes:[458,0]},{code:2},{code:0}] yields {190:{458},
                        // 2:null}.
                        hashMap[Integer.valueOf(optInt)] = hashSet
                    }
                }
            }
            return hashMap
        }
    }

    companion object {
        private var instance: FacebookErrorClassifier? = null
        val factory = FacebookErrorClassifier.Factory()
    }
}
