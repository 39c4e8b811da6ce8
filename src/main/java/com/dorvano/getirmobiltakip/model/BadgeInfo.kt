package com.dorvano.getirmobiltakip.model

/** Rozet bilgisi — id, name, icon, description, bg, text */
data class BadgeInfo(
    val id:          String? = "",
    val name:        String? = "",
    val icon:        String? = "🏅",
    val description: String? = "",
    val bg:          String? = "",
    val text:        String? = "",
)
