package com.dorvano.getirmobiltakip.model

// Yükleme grupları modelleri
data class YuklemeGrubu(
    val araclar: List<String>? = emptyList(),
    val urunler: List<YuklemeUrun>? = emptyList()
)
