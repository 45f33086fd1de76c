/*
 * An IOException with no message, so callers that catch IOException also catch it.
 */
package com.dratero.shop.core.exceptions

import java.io.IOException

class NoNetworkException : IOException() {
}
