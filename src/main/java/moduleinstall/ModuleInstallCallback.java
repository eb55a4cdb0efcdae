/*
 * Binder callback for module-install results: each method pairs a Status with one kind of
 * response, while onStatus delivers a Status alone.
 */
package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallback extends IInterface {

    void onStatus(Status status);

    void onInstallResponse(Status status, ModuleInstallResponse response);

    void onAvailabilityResponse(Status status, ModuleAvailabilityResponse response);

    void onIntentResponse(Status status, ModuleInstallIntentResponse response);
}
