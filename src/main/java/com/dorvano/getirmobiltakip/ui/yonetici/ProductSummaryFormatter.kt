/*
 * Formats a product as its adet count, a multiplication sign, then ad.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private val ProductSummaryFormatter: (UhUrun) -> CharSequence = { it -> "${it.adet}× ${it.ad}" }
