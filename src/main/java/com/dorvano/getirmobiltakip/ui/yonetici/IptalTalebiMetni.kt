/*
 * Shows a fixed bold 13 sp label coloured with the given palette's mor entry; the RowScope
 * receiver limits calls to row content.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// İptal talebi butonunun metni
@Composable
fun RowScope.IptalTalebiMetni(r: YRenkler) {
    Text("📝 İptal talebi aç (Salesforce)", color = r.mor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
}
