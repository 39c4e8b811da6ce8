/*
 * Drops every pending setting change by emptying the shared degisen map.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class DegisenleriTemizle(
    private val degisen: SnapshotStateMap<String, String>,
) : () -> Unit {
    override fun invoke() {
        degisen.clear()
    }
}
