/*
 * App version, download link and notes; only release_notes may be null.
 */
package com.dorvano.getirmobiltakip.model

data class AppInfoData(
    val version_code:   Int,
    val version_name:   String,
    val download_url:   String,
    val force_update:   Int,
    val release_notes:  String? = null,
)
