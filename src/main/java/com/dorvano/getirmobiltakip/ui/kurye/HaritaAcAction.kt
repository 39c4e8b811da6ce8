package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import com.dorvano.getirmobiltakip.model.ActiveOrderLive
import kotlin.jvm.internal.Lambda

// Opens the customer's location of the active order in a map app.
private class HaritaAcAction(
    private val ctx: Context,
    private val s: ActiveOrderLive,
    private val adres: String,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The coordinates are read from s when the action runs, not when it is created.
        haritaAc(ctx, s.client_lat, s.client_lon, adres)
    }
}
