package com.dorvano.getirmobiltakip.model

/** Sistem durumu yaniti. */
data class AdminSystemStatus(
    val watchdog: AdminProcessInfo?,
    val watcher: AdminProcessInfo?,
    val panel: AdminProcessInfo?,
    val token: AdminTokenInfo?,
    val login_status: AdminLoginStatus?,
    val log_tail: List<String>? = emptyList(),
    val timestamp: String? = ""
)
