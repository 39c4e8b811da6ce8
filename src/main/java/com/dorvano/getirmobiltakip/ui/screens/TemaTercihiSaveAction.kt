/*
 * Holds a theme value fixed at construction and writes it through YTemaTercihi when invoked.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context

import com.dorvano.getirmobiltakip.ui.yonetici.YTemaTercihi

// Seçilen tema tercihini kaydeder.
internal class TemaTercihiSaveAction(
    private val context: Context,
    private val tercih: String
) {
    fun invoke() {
        YTemaTercihi.yaz(context, tercih)
    }
}
