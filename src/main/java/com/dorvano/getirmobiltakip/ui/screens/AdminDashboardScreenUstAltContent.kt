package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeBaslikIcerik

class AdminDashboardScreenUstAltContent(
    private val kuryeDetay: MutableState<String?>
) {
    @Composable
    public operator fun invoke(columnScope: ColumnScope) {
        // Render this only while kuryeDetay is set; a null value throws NullPointerException here.
        val detay = kuryeDetay.value!!
        KuryeBaslikIcerik(detay)
    }
}
