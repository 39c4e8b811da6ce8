package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

internal class YakitEkraniTutarChange(
    private val tutar: MutableState<String>
) : (String) -> Unit { override fun invoke(deger: String) { tutar.value = deger.replace(",", ".") } }
