/*
 * Draws a horizontally scrolling row of history filter chips: one date chip and three period
 * chips. The date is kept in tarih as text in gf's format. Tapping the date chip opens the
 * platform date picker set to that date and writes the chosen day back through gf. Each period
 * chip stores daily, weekly or monthly in donem, and the chip whose value matches donem is shown
 * as selected.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.app.DatePickerDialog
import android.content.Context

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorvano.getirmobiltakip.ui.yonetici.YHap

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class GecmisEkraniFiltre(
    private val gf: SimpleDateFormat,
    private val tarih: MutableState<String>,
    private val ctx: Context,
    private val donem: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        ) {
            val label = "\uD83D\uDCC5 ${tarih.value}  \u203A"
            YHap(
                etiket = label,
                secili = true,
                tikla = {
                    val c = Calendar.getInstance()
                    val date = try { gf.parse(tarih.value)!! } catch (_: Exception) { Date() }
                    c.setTime(date)
                    DatePickerDialog(
                        ctx,
                        DatePickerDialog.OnDateSetListener { _, y, m, d ->
                            c.set(y, m, d)
                            tarih.value = gf.format(c.getTime())
                        },
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            )
            // The first string of each pair is the value stored in donem, and the second is the
            // chip's label.
            listOf("daily" to "G\u00fcn", "weekly" to "Hafta", "monthly" to "Ay").forEach { (value, label) ->
                YHap(
                    etiket = label,
                    secili = donem.value == value,
                    tikla = { donem.value = value }
                )
            }
        }
    }
}
