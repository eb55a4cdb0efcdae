/*
 * Binder listener receiving module-install progress as ModuleInstallStatusUpdate objects.
 */
package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public interface ModuleInstallStatusListener extends IInterface {

    void onStatusUpdate(ModuleInstallStatusUpdate update);
}
