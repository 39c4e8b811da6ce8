/*
 * Turns each call into a fixed request passed to the injected callback, storing nothing between
 * calls.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.AdminActionRequest

// Sistem sekmesinden 14 günlük DYS senkronizasyonu ister.
internal class AdminSystemDysSyncAction(
    private val onAction: (AdminActionRequest) -> Unit
) {
    fun invoke() {
        onAction(AdminActionRequest("dys_sync", days = 14))
    }
}
