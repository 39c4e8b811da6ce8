/*
 * Lets a Compose DisposableEffect shut down the given speech engine when leaving composition.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.DisposableEffectResult

// Ekran bırakılınca sesli asistanı kapatır.
internal class VerimSesDisposable(private val ses: VerimSes) : DisposableEffectResult {

    override fun dispose() = ses.kapat()
}
