/*
 * Runs one of two jobs as a Callable, chosen by kind. Kind 0 encrypts the string in second with
 * AES/GCM under the key from IterableDataEncryptor and returns Base64 text. Any other kind inserts
 * the StoredItem in second through the dao of the LocalStorage in first.
 */
package app.foreground

import android.util.Base64
import app.model.StoredItem
import app.storage.LocalStorage
import com.iterable.iterableapi.IterableDataEncryptor
import java.util.concurrent.Callable
import javax.crypto.Cipher

/**
 * Shared callable; [kind] 0 encrypts a string, any other kind stores an item.
 */
class EncryptionTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {

    @Throws(Exception::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // A null plaintext returns null without touching the cipher.
                val plaintext = second as String?
                if (plaintext == null) return null
                return try {
                    val plaintextBytes = plaintext.toByteArray(Charsets.UTF_8)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, IterableDataEncryptor.getKey())
                    // No IV is passed to init, so the IV is read back from the cipher after it is
                    // set up.
                    val iv = cipher.iv
                    val encryptedBytes = cipher.doFinal(plaintextBytes)
                    // Layout: version byte, IV length, IV, ciphertext
                    val packaged = ByteArray(iv.size + 2 + encryptedBytes.size)
                    // Decryption reads the IV length from byte 1. With a 12-byte IV and 21
                    // encrypted bytes, the packaged array is 12 + 2 + 21 = 35 bytes.
                    packaged[0] = VERSION
                    packaged[1] = iv.size.toByte()
                    System.arraycopy(iv, 0, packaged, 2, iv.size)
                    System.arraycopy(encryptedBytes, 0, packaged, iv.size + 2, encryptedBytes.size)
                    Base64.encodeToString(packaged, Base64.NO_WRAP)
                } catch (e: Exception) {
                    // The failure is logged and then rethrown, so callers still see the exception.
                    IterableLogger.e(TAG, "Encryption failed", e)
                    throw e
                }
            }
            else -> {
                val storage = first as LocalStorage
                val item = second as StoredItem
                // Here first must be a LocalStorage and second a StoredItem, or the casts throw
                // ClassCastException.
                storage.dao.insert(item)
                // Unit is returned because the Callable must return a value.
                return Unit
            }
        }
    }

    private companion object {
        private const val TAG = "IterableDataEncryptor"
        private const val VERSION: Byte = 1
    }
}
