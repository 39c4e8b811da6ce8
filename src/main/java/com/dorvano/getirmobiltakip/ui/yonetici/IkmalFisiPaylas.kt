/*
 * Builds a plain-text slip and opens the system share chooser with it. The text has a header with
 * the number, courier, plate and date, then one line per chosen item.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.content.Intent

/** Fişi düz metin olarak Android paylaşım sayfasından paylaşır. */
internal class IkmalFisiPaylas(
    private val yanit: IkmalFisiYanit,
    private val secimler: List<Pair<IkmalKalem, Int>>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val metin = buildString {
            appendLine("📄 İKMAL FİŞİ · ${yanit.fis_no ?: ""}")
            // A null field prints as an empty field.
            appendLine("${yanit.kurye ?: ""} · ${yanit.plaka ?: ""} · ${yanit.tarih ?: ""}")
            appendLine()
            // For example, count 2 of an item named Su on shelf A3 prints as "• 2 × Su  (A3)".
            for ((k, adet) in secimler) appendLine("• $adet × ${k.ad ?: ""}  (${k.raf ?: ""})")
        }
        val send = Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, metin) }
        // FLAG_ACTIVITY_NEW_TASK is added because the context may not be an Activity, and starting
        // an activity from a non-Activity context requires it.
        context.startActivity(
            Intent.createChooser(send, "İkmal fişini paylaş").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
