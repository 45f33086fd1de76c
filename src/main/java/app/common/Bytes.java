/*
 * wrap rejects null, then copies the whole array; the constructor copies just the first count
 * bytes. For example, a 5-byte source with count 3 keeps bytes 0 to 2. toString renders the
 * content in hex through IoUtilsKt.bytesToHex.
 */
package app.common;

import app.io.IoUtilsKt;

import java.util.Arrays;

// Holds a copy of a byte array and compares by content.
public final class Bytes {

    public static Bytes wrap(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }

        return new Bytes(data, data.length);
    }

    public final byte[] bytes;

    /**
     * Negative count or count above bytes.length makes allocation or System.arraycopy throw; count
     * 0 gives an empty copy.
     */
    public Bytes(byte[] bytes, int count) {
        this.bytes = new byte[count];

        System.arraycopy(bytes, 0, this.bytes, 0, count);
    }

    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof Bytes)) {
            return false;
        }

        final Bytes that = (Bytes) obj;

        // Two wrappers of arrays with equal content are equal, and their hashCode values match, so
        // they work as map keys.
        return Arrays.equals(that.bytes, bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return "Bytes(" + IoUtilsKt.bytesToHex(bytes) + ")";
    }
}
