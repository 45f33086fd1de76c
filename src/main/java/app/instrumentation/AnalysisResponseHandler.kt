/*
 * Sends the report's file by name only when the response has no error and its JSON has success set
 * to true; JSON errors are swallowed.
 */
package app.instrumentation

import org.json.JSONException
import sdk.ApiClient
import sdk.ApiResponse

class AnalysisResponseHandler(
        val report: AnalyticsReport
) : ApiClient.ResponseListener {
    override fun onResponse(response: ApiResponse) {
        try {
            if (response.error == null) {
                val jsonObject = response.json
                if (jsonObject?.getBoolean("success") == true) {
                    ReportSender.send(report.fileName)
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
