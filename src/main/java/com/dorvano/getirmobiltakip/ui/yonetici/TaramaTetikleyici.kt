/*
 * Action that calls aracIslemEkraniTaramaBaslat with the scanner launcher, but only when plaka
 * holds some non-blank text.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

internal class TaramaTetikleyici(
    private val plaka: MutableState<String>,
    private val tarayici: ManagedActivityResultLauncher<ScanOptions, ScanIntentResult>
) : () -> Unit {
    override fun invoke() {
        // plaka is read on each call, so later edits count, and a whitespace-only value does
        // nothing.
        if (plaka.value.isNotBlank()) aracIslemEkraniTaramaBaslat(tarayici)
    }
}
