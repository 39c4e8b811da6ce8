/*
 * Schedule payload carried inside VardiyaYanit and kept in the state that vardiyaKontrolEt reads;
 * every field is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VardiyaVeri(
    val hafta: String? = null, val bugun: String? = null,
    val gunler: List<String>? = null, val gun_adlari: List<String>? = null,
    val personel: List<VPersonel>? = null, val plan: VPlan? = null,
    val kontrol: VKontrol? = null, val kurallar: VKurallar? = null
)
