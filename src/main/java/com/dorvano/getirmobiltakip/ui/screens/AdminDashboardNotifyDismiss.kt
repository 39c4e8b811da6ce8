package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

/** Closes the notification dialog and refreshes the unread count it may have changed. */
internal class AdminDashboardNotifyDismiss(
    private val showNotifyDialog: MutableState<Boolean>,
    private val context: Context,
    private val okunmamis: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        showNotifyDialog.value = false
        AdminDashboardNotifyOpen(context, okunmamis)()
    }
}
