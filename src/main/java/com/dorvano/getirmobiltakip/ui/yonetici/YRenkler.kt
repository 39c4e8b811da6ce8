package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.ui.graphics.Color

/** Yönetici ekranına özel renk paleti (koyu / açık). */
data class YRenkler(
    val koyu: Boolean,
    val zemin: Color,
    val yuzey: Color,
    val yuzey2: Color,
    val cizgi: Color,
    val metin: Color,
    val metin2: Color,
    val mor: Color,
    val morYumusak: Color,
    val sari: Color,
    val yesil: Color,
    val kirmizi: Color,
    val turuncu: Color,
    val mavi: Color
)
