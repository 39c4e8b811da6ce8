/*
 * Cleanup result for a Compose DisposableEffect that tears down the map when the effect leaves
 * composition.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.osmdroid.views.MapView

private class AdminMapDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val mapView: MapView
) : DisposableEffectResult {
    override fun dispose() {
        // Removed first, so the observer receives no further lifecycle events while the map is
        // paused and detached.
        lifecycleOwner.lifecycle.removeObserver(observer)
        mapView.onPause()
        mapView.onDetach()
    }
}
