package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.mutableStateListOf

// Asistan geçmişi süreç ömrünce tutulur
object AsistanBellek {
    /**
     * Snapshot-state list, so composables reading it recompose when entries change.
     */
    val gecmis = mutableStateListOf<Pair<String, String?>>()
}
