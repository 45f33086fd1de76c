// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// the AES key that Iterable's stored data is encrypted with, made once per process (the SDK keeps
// it in the Android keystore, which is not here).
package com.iterable.iterableapi

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object IterableDataEncryptor {
    private val secretKey: SecretKey by lazy {
        KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    }

    @JvmStatic
    fun getKey(): SecretKey = secretKey
}
