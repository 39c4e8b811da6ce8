/*
 * Keys a KarneKurye as "k_" plus its ad, so equal ad values collide.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private val kuryeKarneAnahtari: (KarneKurye) -> Any = fun (k: KarneKurye): Any {
    return "k_${k.ad}"
}
