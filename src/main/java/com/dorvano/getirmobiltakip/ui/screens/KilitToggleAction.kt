/*
 * Handles a lock switch change: updates the shared UI flag, saves the choice through YKilit, then
 * shows a short toast.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.dorvano.getirmobiltakip.ui.yonetici.YKilit

internal class KilitToggleAction(
    private val context: Context,
    private val kilitAcik: MutableState<Boolean>
) {
    fun invoke(acik: Boolean) {
        kilitAcik.value = acik
        YKilit.ayarla(context, acik)
        // Turning the lock on warns that it takes effect only from the next launch.
        Toast.makeText(
            context,
            if (acik) "Kilit bir sonraki açılışta devreye girer" else "Kilit kapatıldı",
            Toast.LENGTH_SHORT
        ).show()
    }
}
