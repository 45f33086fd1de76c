/*
 * Builds an ApiClient POST to "me/staging_resources" that uploads one image, given by Uri, under
 * the "file" parameter. A file Uri is opened read-only as a file descriptor, and a content Uri is
 * attached directly. Any other scheme throws FacebookException.
 */
package sharing

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.auth2.RequestCallback
import com.facebook.FacebookException
import sdk.AccessToken
import sdk.ApiClient
import sdk.HttpMethod
import java.io.File
import java.io.FileNotFoundException

object StagingResourceRequests {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun buildStagingRequest(
        accessToken: AccessToken,
        stagedImageUri: Uri,
        callback: RequestCallback?
    ): ApiClient {
        val stagedImagePath = stagedImageUri.path
        // The scheme match ignores case, so "FILE" is accepted. A file Uri without a path falls
        // through to the content check and then throws.
        if ("file".equals(
                stagedImageUri.scheme, ignoreCase = true
            ) && stagedImagePath != null
        ) {
            // Throws FileNotFoundException if the path cannot be opened; the descriptor goes to
            // the attachment and is not closed here.
            val descriptor = ParcelFileDescriptor.open(
                File(stagedImagePath),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            val attachment = ApiClient.Attachment(descriptor)
            // A capacity of 1 fits the single "file" entry.
            val params = Bundle(1)
            params.putParcelable("file", attachment)
            return ApiClient(
                accessToken,
                "me/staging_resources",
                params,
                HttpMethod.POST,
                callback
            )
        } else if ("content".equals(
                stagedImageUri.scheme, ignoreCase = true
            )
        ) {
            // The content Uri is attached as is, without being opened here.
            val attachment = ApiClient.Attachment(stagedImageUri)

            val params = Bundle(1)
            params.putParcelable("file", attachment)
            return ApiClient(
                accessToken,
                "me/staging_resources",
                params,
                HttpMethod.POST,
                callback
            )
        }
        // Reached for any other scheme, including a null one.
        throw FacebookException(
            "The image Uri must be either a file:// or content:// Uri"
        )
    }
}
