package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context

import androidx.compose.runtime.MutableState

import com.dorvano.getirmobiltakip.network.RetrofitClient

/** İtiraz gönderme işlemi. */
internal suspend fun franchiseItirazGonder(
    yenile: () -> Unit,
    token: String,
    f: UhFranchise,
    metin: MutableState<String>,
    tip: MutableState<String?>,
    calisiyor: MutableState<Boolean>,
    context: Context
) {
    val (s, hata) = yIstek {
        RetrofitClient.instance.itirazGonder(
            token,
            lookerStudioIstegi(f, metin.value, tip.value)
        )
    }
    // Cleared before branching, so the busy flag drops on both success and failure.
    calisiyor.value = false
    if (s?.success == true) {
        val kalan = s.kalan_hak?.let { " · kalan hak: $it" } ?: ""
        franchiseItirazMesaj(context, "✅ İtiraz gönderildi$kalan")
        yenile()
    } else {
        // The yIstek error takes precedence over the server message; the fixed text covers both
        // being null.
        franchiseItirazMesaj(context, "⚠️ ${hata ?: s?.message ?: "Gönderilemedi"}")
    }
}
