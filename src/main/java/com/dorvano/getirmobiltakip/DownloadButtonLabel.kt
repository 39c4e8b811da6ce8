/*
 * Button label that switches between the downloading text and the download-now text whenever
 * isDownloading changes.
 */
package com.dorvano.getirmobiltakip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.DownloadButtonLabel(isDownloading: MutableState<Boolean>) {
    Text(if (isDownloading.value) "İndiriliyor..." else "Hemen İndir")
}
