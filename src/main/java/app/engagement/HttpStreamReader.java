/*
 * Reads an HTTP connection's whole response body into a byte array, and marks this task type as
 * not retryable.
 */
package app.engagement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpStreamReader extends BaseHttpTask {
    @Override
    public final boolean isRetryable() {
        return false;
    }

    /**
     * Copies the stream into a growing buffer up to 1024 bytes at a time; for example, a 3000-byte
     * body might arrive as reads of 1024, 1024 and 952.
     */
    public static byte[] readBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // Ends at end of stream (-1), and also on a zero-byte read.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            // getInputStream can throw before the stream is assigned, so only a non-null stream is
            // closed; any exception still reaches the caller.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public HttpStreamReader(AppComponent appComponent) {
        super(appComponent);
    }
}
