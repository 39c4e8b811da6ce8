/*
 * Resets the shared scorecard date in KuryeDurum to null.
 */
package com.dorvano.getirmobiltakip.ui.kurye

internal val KarneTarihSifirla: () -> Unit = { KuryeDurum.karneTarih.value = null }
