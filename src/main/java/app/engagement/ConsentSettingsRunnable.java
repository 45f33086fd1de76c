/*
 * Sends consent settings to the measurement service when run, and logs an error instead if the
 * service reference is null or the remote call throws a RemoteException.
 */
package app.engagement;

import android.os.RemoteException;

public final class ConsentSettingsRunnable implements Runnable {
    public final ConsentSettings consentSettings;
    public final AppMeasurementService serviceClient;

    public ConsentSettingsRunnable(AppMeasurementService appMeasurementService, ConsentSettings consentSettings) {
        this.consentSettings = consentSettings;
        this.serviceClient = appMeasurementService;
    }

    @Override
    public final void run() {
        ConsentSettings consentSettings = this.consentSettings;
        AppMeasurementService appMeasurementService = this.serviceClient;
        IAppMeasurementService iAppMeasurementService = appMeasurementService.service;
        // The service field is read once into a local, so the null check and the call use the same
        // reference.
        if (iAppMeasurementService == null) {
            appMeasurementService.getLog().error.log("Failed to send consent settings to service");
            return;
        }
        try {
            iAppMeasurementService.sendConsentSettings(consentSettings);
            // Reached only when sendConsentSettings returns without throwing.
            appMeasurementService.onServiceCallSucceeded();
        } catch (RemoteException e) {
            appMeasurementService.getLog().error.logWithValue(e, "Failed to send consent settings to the service");
        }
    }
}
