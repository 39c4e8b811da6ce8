/*
 * Clears every entry of the shared adetler map each time this action is invoked.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdetleriTemizle(private val adetler: SnapshotStateMap<String, Int>) : () -> Unit {
    override fun invoke() = adetler.clear()
}
