/*
 * Base activity that runs a callback once a runtime permission is granted, asking the user first
 * when it is missing. checkPermission calls checkAndRequest, which either reports the permission
 * as held or starts a request, sometimes after a rationale dialog. A missing permission parks the
 * callback in pendingCallbacks, keyed by a request code derived from the permission string. The
 * same derivation appears in checkAndRequest and showRationaleDialog, so the code the system
 * returns to onRequestPermissionsResult finds that callback. Result codes with no key go to the
 * superclass.
 */
package app.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.SparseArray
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import xyz.security.vpn.android.metro.R

abstract class PermissionActivity(contentLayoutId: Int = 0) :
    BaseActivity(contentLayoutId) {

    // 存储待回调的内容
    private val pendingCallbacks = SparseArray<(() -> Unit)?>()

    @SuppressLint("NewApi")
    fun checkPermission(
        permission: String,
        context: Context,
        requestMessage: String,
        onSuccess: () -> Unit,
    ) {
        val granted = checkAndRequest(permission, context, requestMessage)
        if (granted) {
            onSuccess.invoke()
        } else {
            // This must stay identical to the codes used in checkAndRequest and
            // showRationaleDialog. A second call for the same permission replaces the earlier
            // callback.
            val requestCode = permission.hashCode() and 0x1111
            pendingCallbacks.put(requestCode, onSuccess)
        }
    }

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The presence of the key, not a non-null value, decides this branch, so a code whose
        // callback was nulled after a denial is still handled here.
        if (pendingCallbacks.indexOfKey(requestCode) >= 0) {
            // Only the first result is read, since each request asks for a single permission, and
            // an empty array counts as a denial.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                // The entry is not removed, so a later granted result with this code would run the
                // same callback again.
                pendingCallbacks.get(requestCode)?.invoke()
            } else {
                pendingCallbacks.put(requestCode, null)
                Toast.makeText(this, getString(R.string.permission_deny),
                    Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // 已授权返回 true，否则发起申请（必要时先说明原因）并返回 false
    private fun checkAndRequest(
        permission: String,
        context: Context,
        message: String
    ): Boolean = (ContextCompat.checkSelfPermission(context, permission)
            == PackageManager.PERMISSION_GRANTED).also {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        if (!it) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity, permission)) {
                showRationaleDialog(message, context, permission)
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(permission),
                    permission.hashCode() and 0x1111)
            }
        }
    }

    private fun showRationaleDialog(message: String, context: Context, permission: String) {
        val builder = AlertDialog.Builder(context)
        // Cancelling or dismissing the dialog sends no request, so the stored callback does not
        // run.
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.permission_title))
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            ActivityCompat.requestPermissions(
                this@PermissionActivity,
                arrayOf(permission),
                permission.hashCode() and 0x1111
            )
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
