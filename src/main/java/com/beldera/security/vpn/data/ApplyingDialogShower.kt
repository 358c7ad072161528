/*
 * Shows a loading result dialog with the applying text and keeps the new dialog in VpnDataStore,
 * so the shared field always points to the most recently shown one.
 */
package com.beldera.security.vpn.data

import android.content.Context
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import dialog.LoadingResultDialog
import xyz.security.vpn.android.metro.R

class ApplyingDialogShower(private val manager: FragmentManager, private val context: Context) {

    fun run(scope: CoroutineScope) {
        val dialog = LoadingResultDialog.instance()
        dialog.show(manager, LoadingResultDialog.TAG)
        dialog.changeLoadingText(context.getString(R.string.applying))
        VpnDataStore.instance.dialog = dialog
    }
}
