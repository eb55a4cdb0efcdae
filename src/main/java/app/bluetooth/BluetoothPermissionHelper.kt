/*
 * Checks that a Bluetooth adapter exists, is switched on and, from Android 12, holds the scan and
 * connect permissions, requesting whatever is missing. ensureBluetoothReady runs these checks in
 * order and returns false at the first unmet one, showing a toast or an enable dialog. Tapping OK
 * in that dialog leads to onEnableConfirmed, which checks the connect permission before enabling
 * the adapter. checkOrRequestPermission asks for the first group in PERMISSION_GROUPS that
 * contains the permission, so the context must be an Activity.
 */
package app.bluetooth

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.nordador.bring.R

object BluetoothPermissionHelper {

    /**
     * Groups overlap and lookup takes the first match, so READ_CONTACTS and ANSWER_PHONE_CALLS
     * resolve to their one-item groups; the call-log group is reached only through READ_CALL_LOG
     * or READ_PHONE_STATE.
     */
    @JvmField
    val PERMISSION_GROUPS = arrayOf(
        arrayOf(Manifest.permission.CAMERA),
        arrayOf(Manifest.permission.READ_CONTACTS),
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        arrayOf(Manifest.permission.RECORD_AUDIO),
        arrayOf(Manifest.permission.ANSWER_PHONE_CALLS),
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        ),
        arrayOf(
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ANSWER_PHONE_CALLS
        ),
        arrayOf(Manifest.permission.SEND_SMS),
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    )

    @JvmStatic
    fun ensureBluetoothReady(context: Context, message: String): Boolean {
        // A null adapter means the device has no Bluetooth; the same message serves the toast and
        // the dialog.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        when {
            adapter == null -> {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                return false
            }
            !adapter.isEnabled -> {
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        onEnableConfirmed(context, adapter)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                // The dialog does not block, so this returns false even if the user then taps OK;
                // the caller has to check again later.
                return false
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both permissions are requested; the adapter is ready only once both are granted.
            val scanMessage = context.getString(R.string.permission_ble_scan)
            // Both checks run before combining, and either lookup yields the scan/connect group,
            // so the whole pair is requested.
            val scanGranted = checkOrRequestPermission(context, scanMessage, Manifest.permission.BLUETOOTH_SCAN, 0)
            val connectMessage = context.getString(R.string.permission_ble_connect)
            val connectGranted = checkOrRequestPermission(context, connectMessage, Manifest.permission.BLUETOOTH_CONNECT, 0)
            return scanGranted && connectGranted
        }
        return true
    }

    private fun onEnableConfirmed(context: Context, adapter: BluetoothAdapter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissionMessage = context.getString(R.string.permission_ble_connect)
            // With the permission not yet granted, the adapter stays off; the user must confirm
            // again after granting it.
            if (!checkOrRequestPermission(context, permissionMessage, Manifest.permission.BLUETOOTH_CONNECT, 0)) {
                return
            }
        }
        adapter.enable()
    }

    /** Requests the whole permission group that contains [permission] when it is not yet granted. */
    @JvmStatic
    fun checkOrRequestPermission(
        context: Context,
        message: String,
        permission: String,
        requestCode: Int
    ): Boolean {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // A permission listed in no group is requested on its own.
            val permissions = PERMISSION_GROUPS.find { it.contains(permission) } ?: arrayOf(permission)
            // The answer arrives later through the Activity's permission callback with this
            // request code, so false here means not granted yet.
            ActivityCompat.requestPermissions(context as Activity, permissions, requestCode)
            return false
        }
        return true
    }
}
