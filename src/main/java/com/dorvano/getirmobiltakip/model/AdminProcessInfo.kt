package com.dorvano.getirmobiltakip.model

/** AdminSystemStatus icindeki watchdog/watcher/panel alanlari. */
data class AdminProcessInfo(
    val alive: Boolean? = false,
    val pid: Int? = null,
    val uptime_sec: Int? = 0,
    val restart_count: Int? = 0,
    val last_restart_reason: String? = ""
)
