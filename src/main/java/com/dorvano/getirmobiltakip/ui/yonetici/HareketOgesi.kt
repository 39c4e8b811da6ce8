/*
 * Renders one movement row inside a card, with a signed, colored quantity on the left, the product
 * name and operation details in the middle, and the time on the right.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.HareketOgesi(items: List<Hareket>, r: YRenkler, index: Int) {
  val item = items[index]
  YKart(Modifier.fillMaxWidth()) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // Incoming movements get a plus sign and outgoing ones a Unicode minus, so a miktar of 5
      // shows as +5 or −5.
      val miktar = if (item.giris) "+${item.miktar}" else "\u2212${item.miktar}"
      Text(
        miktar,
        modifier = Modifier.width(56.dp),
        color = if (item.giris) r.yesil else r.kirmizi,
        fontSize = 18.sp,
        fontWeight = FontWeight.Black,
      )
      // weight(1f) gives this column the width left over after the fixed 56dp quantity and the
      // time text.
      Column(modifier = Modifier.weight(1f)) {
        Text(
          item.urun ?: "",
          color = r.metin,
          fontSize = 13.sp,
          fontWeight = FontWeight.Bold,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
        // Operation, followed by "source → target" when either side is present
        val alt = listOfNotNull(
          item.islem,
          listOf(item.kaynak, item.hedef).filter { !it.isNullOrBlank() }
            .joinToString(" \u2192 ").ifBlank { null },
        )
        // Joins the parts with a middle dot, so islem "Transfer", kaynak "A" and hedef "B" give
        // "Transfer · A → B"; a blank route is dropped.
        Text(alt.joinToString(" \u00B7 "), color = r.metin2, fontSize = 11.5.sp, maxLines = 2)
      }
      // Shows empty text when there is no timestamp; otherwise saatCevir formats it.
      Text(item.tarih?.let { saatCevir(it) } ?: "", color = r.metin2, fontSize = 11.sp)
    }
  }
}
