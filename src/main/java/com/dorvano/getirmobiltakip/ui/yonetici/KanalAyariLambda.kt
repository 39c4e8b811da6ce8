/*
 * A no-argument callback that runs kanalAyari with the held context.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context

private class KanalAyariLambda(private val context: Context) : () -> Unit {
    override fun invoke() = kanalAyari(context)
}
