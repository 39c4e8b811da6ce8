package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Soruyu geçmişe cevapsız (null) ekler, /api/yz/sor cevabını aynı satıra yazar.
 * Bekleyen soru varken ya da soru boşken bir şey yapmaz; hata "⚠" ile başlar.
 */
internal fun sorSekmesiGonder(
    bekliyor: Boolean,
    gecmis: SnapshotStateList<Pair<String, String?>>,
    kapsam: CoroutineScope,
    giris: MutableState<String>,
    token: String,
    soru: String,
) {
    val s = soru.trim()
    if (bekliyor || s.isEmpty()) return
    giris.value = ""
    val i = gecmis.size
    gecmis.add(s to null)
    kapsam.launch {
        val onceki = gecmis.take(i).mapNotNull { (q, c) -> c?.let { mapOf("soru" to q, "cevap" to it) } }
        val (y, h) = yIstek { sorGonderIstegi(token, s, onceki) }
        val cevap = y?.cevap
        gecmis[i] = s to (if (y != null && y.success && cevap != null) cevap
            else "⚠ " + (y?.message ?: h ?: "Cevap alınamadı"))
    }
}
