package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

// "Kritik eşiği ayarla" butonunun tıklama davranışı: ilgili satırın eşik
// penceresini verilen üründe açar.
class StokEsikAcTiklama(
    private val urun: StokUrun,
    private val esikUrun: MutableState<StokUrun?>
) : () -> Unit {
    override fun invoke() {
        // StokEsikKapat and StokEsikKaydet set this back to null.
        esikUrun.value = urun
    }
}
