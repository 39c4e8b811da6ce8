/*
 * Wraps reads and writes of Compose MutableState holders in small private accessors grouped by
 * screen, and provides SimKaydirici, a labelled slider card. Each accessor only reads or assigns
 * state.value, so a composable that reads state through a getter recomposes after the matching
 * setter runs. The slider reports new positions through its callback and leaves storing them to
 * the caller, for example through one of the setDysSlider functions.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.ranges.ClosedFloatingPointRange

// -----------------------------------------------------------------------------------------------
// DYS Simulator Screen
// -----------------------------------------------------------------------------------------------
private fun dysVarsayilan(state: MutableState<SimVarsayilan?>) = state.value

/**
 * Reading the value inside a composable subscribes that composable to later changes of this state.
 */
private fun dysText(state: MutableState<String>) = state.value

private fun dysSlider1(state: MutableState<Float>) = state.value

/**
 * Assigns the value as given with no clamping, so an out-of-range number is kept and only coerced
 * when a slider displays it.
 */
private fun setDysSlider1(state: MutableState<Float>, f: Float) { state.value = f }

private fun dysSlider2(state: MutableState<Float>) = state.value

private fun setDysSlider2(state: MutableState<Float>, f: Float) { state.value = f }

private fun dysSlider3(state: MutableState<Float>) = state.value

private fun setDysSlider3(state: MutableState<Float>, f: Float) { state.value = f }

private fun dysSlider4(state: MutableState<Float>) = state.value

private fun setDysSlider4(state: MutableState<Float>, f: Float) { state.value = f }

private fun dysSlider5(state: MutableState<Float>) = state.value

private fun setDysSlider5(state: MutableState<Float>, f: Float) { state.value = f }

/**
 * The result is nullable, so callers must handle null, which setDysYanit can also store.
 */
private fun dysYanit(state: MutableState<SimYanit?>) = state.value


// Card with a label, its formatted value and a slider clamped to the given range.
@Composable
internal fun SimKaydirici(
    ad: String,
    deger: String,
    v: Float,
    aralik: ClosedFloatingPointRange<Float>,
    onDeg: (Float) -> Unit,
) {
    val r = Y.r
    YKart(Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f makes the label fill the leftover row width, which pushes the value text
            // to the right edge.
            Text(ad, color = r.metin, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            Text(deger, color = r.mor, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
        }
        // Coercing keeps the thumb inside the valueRange: with v = 12f and aralik 0f..10f, the
        // thumb sits at 10f while the stored value stays 12f until the user drags it.
        Slider(
            value = v.coerceIn(aralik.start, aralik.endInclusive),
            onValueChange = { onDeg(it) },
            valueRange = aralik,
            colors = SliderDefaults.colors(thumbColor = r.mor, activeTrackColor = r.mor),
        )
    }
}

// -----------------------------------------------------------------------------------------------
// Kurye Karnesi Screen
// -----------------------------------------------------------------------------------------------
private fun kuryeKarnesiSetText(state: MutableState<String>, s: String) { state.value = s }

/**
 * Passing null clears the stored report response.
 */
private fun setKarneYanit(state: MutableState<KarneYanit?>, yanit: KarneYanit?) { state.value = yanit }

private fun kuryeKarnesiSetText2(state: MutableState<String>, s: String) { state.value = s }

// -----------------------------------------------------------------------------------------------
// Karsilastirma Screen
// -----------------------------------------------------------------------------------------------
private fun karsilastirmaSetText(state: MutableState<String>, s: String) { state.value = s }

private fun setKarsilastirmaYanit(state: MutableState<KarsilastirmaYanit?>, yanit: KarsilastirmaYanit?) { state.value = yanit }

private fun karsilastirmaSetText2(state: MutableState<String>, s: String) { state.value = s }

/**
 * Passing null clears the stored simulator defaults.
 */
private fun setDysVarsayilan(state: MutableState<SimVarsayilan?>, varsayilan: SimVarsayilan?) { state.value = varsayilan }

private fun setDysText(state: MutableState<String>, s: String) { state.value = s }

private fun setDysYanit(state: MutableState<SimYanit?>, yanit: SimYanit?) { state.value = yanit }
