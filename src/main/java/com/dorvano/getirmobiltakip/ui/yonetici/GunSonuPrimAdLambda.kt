package com.dorvano.getirmobiltakip.ui.yonetici

// Prim name for joining, empty when missing
val gunSonuPrimAd: (GSPrim) -> CharSequence = { it.ad ?: "" }
