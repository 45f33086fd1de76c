/*
 * Feeds InstallReferrerParser a ReferrerDetails made from a bundle with one referrer string, and
 * checks the UTM parameters and deep link that it extracts. The three cases cover a repeated key
 * with percent-escapes, a broken escape part way through, and a missing referrer.
 */
package com.dratero.shop.core.utils

import android.os.Bundle
import com.android.installreferrer.api.ReferrerDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallReferrerParserTest {

    /**
     * The parser is made with a manager on the test application; no activity is needed.
     */
    private val parser = InstallReferrerParser(InstallReferrerManager(RuntimeEnvironment.getApplication()))

    /**
     * The referrer goes under the "install_referrer" key; a null referrer leaves the key's value
     * null.
     */
    private fun parse(referrer: String?) =
        parser.apply(ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) }))

    @Test
    fun readsUtmParametersAndTheFirstDeepLink() {
        // utm_source occurs twice and the later "mail" wins, "other" is no UTM key and is dropped,
        // "%20" decodes to a space, and deep_link is decoded into a URI while the later url
        // parameter is not used as the deep link.
        val data = parse(
            "utm_source=ads&utm_campaign=winter%20sale&other=1&utm_source=mail" +
                "&deep_link=dratero%3A%2F%2Fproduct%2Fred-shoe&url=https%3A%2F%2Fexample.org"
        )

        assertEquals(linkedMapOf("utm_source" to "mail", "utm_campaign" to "winter sale"), data.utmParameters)
        assertEquals("dratero://product/red-shoe", data.deepLink.toString())
    }

    @Test
    fun badEscapeKeepsParametersReadBeforeIt() {
        // "%zz" is no valid escape; the pair read before it is kept, and the test expects it and
        // all later pairs to be dropped, so there is no deep link either.
        val data = parse("utm_source=ads&utm_medium=%zz&utm_campaign=x")

        assertEquals(linkedMapOf("utm_source" to "ads"), data.utmParameters)
        assertNull(data.deepLink)
    }

    @Test
    fun missingReferrerGivesNothing() {
        // A null referrer gives an empty raw URL, an empty parameter map and no deep link.
        val data = parse(null)

        assertEquals("", data.rawReferrerUrl)
        assertEquals(emptyMap<String, String>(), data.utmParameters)
        assertNull(data.deepLink)
    }
}
