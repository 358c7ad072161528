/*
 * Shows a new LoadingDialog through the given launcher and sets its text from a string resource.
 * It then stores the dialog in the shared CacheStore configuration field.
 */
package com.beldera.security.vpn.data

import android.content.Context

import androidx.fragment.app.u2bf_2

import ui.dialog.LoadingDialog

import xyz.security.vpn.android.metro.R

class LoadingDialogShower(
    private val launcher: u2bf_2,
    private val context: Context) {
    fun run() {
        val cacheStore = CacheStore.instance
        val loadingDialog = LoadingDialog.newInstance()
        loadingDialog.show(launcher, LoadingDialog.tag)
        loadingDialog.loadingText = context.getString(R.string.ai)
        // Storing the dialog here lets it be reached later through CacheStore.instance.
        cacheStore.configuration = loadingDialog
    }
}
