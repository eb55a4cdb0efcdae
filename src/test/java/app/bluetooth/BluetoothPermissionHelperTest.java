/*
 * Tests BluetoothPermissionHelper under Robolectric. ensureBluetoothReady returns false and
 * prompts until the adapter is on and both scan and connect are granted, and shows only a toast
 * when Bluetooth is unsupported. checkOrRequestPermission requests just the permission asked for
 * and returns true once it is granted. JUnit builds a fresh activity for each test.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPermissionHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void withBluetoothOffTheDialogsOkTurnsItOnOnceConnectIsGranted() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off, the helper returns false and shows an AlertDialog carrying the
        // given message.
        adapter.disable();
        assertFalse(BluetoothPermissionHelper.ensureBluetoothReady(activity, "turn it on"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("turn it on", shadowOf(dialog).getMessage().toString());
        // The first OK press has no BLUETOOTH_CONNECT, so the adapter stays off and scan plus
        // connect are requested instead. After connect is granted, the same button turns the
        // adapter on. The main looper is idled after each click so the queued work runs before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.isEnabled());
        assertArrayEquals(new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isEnabled());
    }

    @Test
    public void withBluetoothOnItIsReadyOnlyOnceScanAndConnectAreGranted() {
        BluetoothAdapter.getDefaultAdapter().enable();
        // An enabled adapter alone is not enough: the call stays false until both permissions are
        // granted, and the next call returns true.
        assertFalse(BluetoothPermissionHelper.ensureBluetoothReady(activity, "turn it on"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(BluetoothPermissionHelper.ensureBluetoothReady(activity, "turn it on"));
    }

    @Test
    public void withoutBluetoothOnlyAToastIsShown() {
        // When Bluetooth is unsupported, the message goes to a toast and no dialog is ever built.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertFalse(BluetoothPermissionHelper.ensureBluetoothReady(activity, "no bluetooth"));
        assertEquals("no bluetooth", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPermissionIsRequestedWithTheFirstGroupHoldingIt() {
        // Each call requests only the single permission passed, first READ_CONTACTS and then
        // BODY_SENSORS, and returns false until that permission is granted.
        assertFalse(BluetoothPermissionHelper.checkOrRequestPermission(activity, "", Manifest.permission.READ_CONTACTS, 3));
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        BluetoothPermissionHelper.checkOrRequestPermission(activity, "", Manifest.permission.BODY_SENSORS, 3);
        assertArrayEquals(new String[] {Manifest.permission.BODY_SENSORS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        assertTrue(BluetoothPermissionHelper.checkOrRequestPermission(activity, "", Manifest.permission.BODY_SENSORS, 3));
    }
}
