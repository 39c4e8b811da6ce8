package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

// Eşik alanına yazılan metni sadece rakam, en çok 5 hane olacak şekilde
// süzer.
class StokDegerFiltre(
    private val deger: MutableState<String>
) : (String) -> Unit {
    override fun invoke(girdi: String) {
        // "1a2b3" becomes "123"; five digits cap the value at 99999.
        deger.value = girdi.filter { it.isDigit() }.take(5)
    }
}
