package com.dorvano.getirmobiltakip.ui.yonetici

// Hiçbir şey yapmayan tıklama aksiyonu
internal object BosAksiyon : () -> Unit { override fun invoke() {} }
