/*
 * Routes permission results to callbacks that subclasses store in permissionCallbacks under their
 * request code. Codes with no key go to the superclass.
 */
package ui.base

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.util.SparseArray
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import xyz.security.vpn.android.metro.R

@SuppressLint("Registered")
abstract class PermissionActivity<B : ViewDataBinding>(@LayoutRes contentLayoutId: Int = 0) :
    BaseActivity<B>(contentLayoutId) {
    /**
     * A key whose value is null still counts as handled by this class.
     */
    protected val permissionCallbacks = SparseArray<(() -> Unit)?>()

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (permissionCallbacks.indexOfKey(requestCode) >= 0) {
            // Only the first result is checked. On denial, the callback is replaced with null, so
            // a later grant for that code runs nothing, and a toast is shown.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallbacks[requestCode]?.let { it() }
            } else {
                permissionCallbacks.put(requestCode, null)
                Toast.makeText(this@PermissionActivity, getString(R.string.mt), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
