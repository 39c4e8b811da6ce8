/*
 * Shows ad with gereken and mevcut, e.g. "Kutu (gereken 3, var 1)".
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.RandevuEksik

val RandevuEksikMetni: (RandevuEksik) -> CharSequence =
    { "${it.ad} (gereken ${it.gereken}, var ${it.mevcut})" }
