package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.Composable

// Yönetici paleti LocalYRenk'ten okunur.
object Y {
    /**
     * Readable only in composition; it returns the nearest provided LocalYRenk value.
     */
    val r: YRenkler @Composable get() = LocalYRenk.current
}
