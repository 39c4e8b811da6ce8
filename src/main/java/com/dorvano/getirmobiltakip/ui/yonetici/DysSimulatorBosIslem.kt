/*
 * Holds a file-private lambda that does nothing when invoked.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private val dysSimulatorBosIslem: () -> Unit = fun () {}
