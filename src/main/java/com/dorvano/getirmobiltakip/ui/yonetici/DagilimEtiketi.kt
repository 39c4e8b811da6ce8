package com.dorvano.getirmobiltakip.ui.yonetici

/** "Ad: adet" biçiminde dağılım etiketi. */
private val DagilimEtiketi: (GgDagilim) -> CharSequence = { "${it.ad}: ${it.n}" }
