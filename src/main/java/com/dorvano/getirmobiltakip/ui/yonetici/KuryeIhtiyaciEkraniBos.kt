package com.dorvano.getirmobiltakip.ui.yonetici

// Hiçbir şey yapmayan geri çağırma.
internal fun KuryeIhtiyaciEkraniBos() {}
