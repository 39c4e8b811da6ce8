package com.dorvano.getirmobiltakip.ui.yonetici

/** Hiçbir şey yapmayan varsayılan işlem. */
internal val urunHatalariEkraniBos: () -> Unit = { }
