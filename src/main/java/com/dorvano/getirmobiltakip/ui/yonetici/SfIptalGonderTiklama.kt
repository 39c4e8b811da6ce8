/*
 * Serves as the click handler, a function object, for the confirm action of the SF cancel dialog.
 * Each click hides the confirmation prompt through onaySor, then hands every captured Compose
 * state, the scope, order number, context and token to gonder.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * SfIptalDiyalog, Onay.
 */
private class SfIptalGonderTiklama(
    private val onaySor: MutableState<Boolean>,
    private val onceki: MutableState<List<SfIptalOnceki>>,
    private val kapsam: CoroutineScope,
    private val calisiyor: MutableState<Boolean>,
    private val sonuc: MutableState<String>,
    private val ekran: MutableState<Bitmap?>,
    private val siparisNo: String,
    private val ctx: Context,
    private val sebep: MutableState<String>,
    private val musteri: MutableState<String>,
    private val kurye: MutableState<String>,
    private val bas: MutableState<String>,
    private val aciklama: MutableState<String>,
    private val token: String
) : () -> Unit {
    /**
     * The flag is read from onceki.value at click time, so it reflects the current list; the
     * literal false before it is passed unchanged.
     */
    override fun invoke() {
        onaySor.value = false
        // Onceki iptal kaydi varsa son parametre true gider
        gonder(
            kapsam, calisiyor, sonuc, ekran, siparisNo, ctx, sebep, musteri, kurye, bas,
            aciklama, token, onceki, false, onceki.value.isNotEmpty()
        )
    }
}
