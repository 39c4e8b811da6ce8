/*
 * Provides the data and a control for vehicle entry on a management screen. It holds a
 * brand-grouped catalogue of vehicle models, named color options that each carry a display hex and
 * a list of codes, and a record type for a registered vehicle. Adetci is a stepper for a
 * whole-number count capped at a limit. The caller owns the count: every change goes out through
 * onAdet, and the row only shows the value it is given back.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Pairs a group heading with the model names under it; the list keeps its order as written.
 */
private data class ModelGrup(val ad: String, val modeller: List<String>)

/**
 * The eight groups stay in the order declared here, and each group's models keep their listed
 * order.
 */
private val ARAC_GRUPLARI = listOf(
    ModelGrup("ÇİN ELEKTRİKLİLERİ (BYD)", listOf("BYD e1", "BYD D1", "BYD E6", "BYD Atto (Ea)")),
    ModelGrup("CHERY", listOf("Teggo 8 (Kdi)")),
    ModelGrup("ELEAR (MGM)", listOf("Tarka (T89 Ve)", "Akka (T88 Ve)", "Voleks (T42 Ve)")),
    ModelGrup("HYUNDAI", listOf("Ioniq 5 (Ne)", "Ioniq 6 (Cyr)", "Kona 39", "Stargazer X", "Stargazer X (Cusad)", "Staria (Us4)", "Staria (Us4) (Upb)")),
    ModelGrup("INVICTA", listOf("Vinto (Mf3)", "Leo Eb5", "Leo Eb5 (Ci)")),
    ModelGrup("SAIC MAUXE (MG)", listOf("Cyberster Ee3", "Cyberster Ee3 (Ci)", "IM8")),
    ModelGrup("KIA", listOf("EV5 (Cht)", "EV5 (Cht)(Cnnpss) - Delivery Van", "EV9 (Md)", "EV9 (Md) Trbg Gt")),
    ModelGrup("LIVAN / CMC", listOf("560")),
)

/**
 * hex is kept as a "#RRGGBB" string and is not parsed in this file; kodlar holds the code strings
 * that belong to the option.
 */
private data class RenkOpsiyon(
    val ad: String,
    val hex: String,
    val kodlar: List<String>
)

/**
 * Each option's hex is a swatch color for its heading; the codes are plain strings and are not
 * checked for uniqueness.
 */
private val RENKLER = listOf(
    RenkOpsiyon("Metalik Olmayan Renkler", "#5C5F62", listOf(
        "18G3","18G4","1G68","1G79","22G4","22G41","23G5","26G41","26G5","C10","C11","C12",
        "C13","C14","C15","C16","C20","C21","C22","C23","C25","C28","C30","C35","C90"
    )),
    RenkOpsiyon("Metalik Renkler", "#7A8288", listOf(
        "18M1","18M6","18N8","18N8_Black","18N9","18NW_Black","18P1_Non_MTL_Pnt",
        "18P2_Non_M_Pnt","18P3_Non_M_Pnt","18P4_Non_M_Pnt","1M69","1M71"
    )),
    RenkOpsiyon("Güzel Renkler", "#B9983A", listOf(
        "22M1","22N5","26M8","27M1","35M8","C01","C03","C07","C45","C50","C51","N1N"
    )),
    RenkOpsiyon("Öndeki Krom", "#8FA0B4", listOf("HYUCN_Chrome")),
    RenkOpsiyon("Kapı Tutamakları", "#A89A85", listOf("HDLDR_Dark","RkDr","RkDr_A")),
    RenkOpsiyon("Şerit Renkleri", "#C0392B", listOf("STRP_1","STRP_4_","STRP_2")),
    RenkOpsiyon("Araç Gövde Renkleri", "#2C7A9E", listOf("DCLR_1","DCLR_5","DCLR_P1_11_solid")),
    RenkOpsiyon("Tüm Arka Yüzey Renkleri", "#7D6D5E", listOf("REAR_1","REAR_2","REAR_3","REAR_4_C5")),
    RenkOpsiyon("Lamba Renkleri", "#A89A85", listOf("LMP_C5","LMP_C1","LMP_C10","LMP_C3")),
    RenkOpsiyon("Ön Panjur Renkleri", "#2B6FA8", listOf("Grille_1","Grille_2","Grille_3","Grille_2_H5")),
    RenkOpsiyon("Gövde Dış Renkleri (Renkli Şeritler)", "#1A7A52", listOf("DCLG_7","DCLG_7",
        "1D1_Four_color_RE","1M1_Four_color_Bi","1M2_Four_color_bi","1S1_Four_color_Si","2D1_Three_color_RE",
        "2M3_Three_Color_Bi","3D1_Two_color","DCLR_6_a","DCLR_5Y","1D2","1D3","1D4","1D5","1S_Two_coLor",
        "2D2_Three_color","2S3_Three_Color_SI","DCLR_4_SLID","DCLR_BT","DCLR_CL","DCLR_SL"
    )),
)

// A row with a minus button, a numeric text field limited to sinir and a plus button.
@Composable
fun Adetci(adet: Int, sinir: Int, renk: Color, onAdet: (Int) -> Unit) {
    val r = Y.r
    // Alandaki metin; adet degisince yeniden kurulur.
    val metin = remember(adet) { mutableStateOf(if (adet == 0) "" else adet.toString()) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Disabled at zero, so the button can never send a count below 0; its label dims to
        // r.cizgi when disabled.
        Box(Modifier.size(36.dp).clip(CircleShape).background(r.yuzey2)
            .clickable(enabled = adet > 0) { onAdet(adet - 1) },
            contentAlignment = Alignment.Center) {
            Text("−", color = if (adet > 0) r.metin else r.cizgi, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // The border takes the accent color only while the count is positive.
        Box(Modifier.padding(horizontal = 6.dp).width(52.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(1.5.dp, if (adet > 0) renk else r.cizgi, RoundedCornerShape(10.dp))
            .padding(vertical = 7.dp), contentAlignment = Alignment.Center) {
            // Box stacks its children, so this "0" sits behind the empty field as a placeholder;
            // remember(adet) gives "" whenever adet is 0.
            if (metin.value.isEmpty()) Text("0", color = r.metin2, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // Input is reduced to digits and cut to 5 characters, so toIntOrNull never overflows
            // (99999 at most); the result is then capped at sinir. For example, with sinir 12,
            // typing "3a7" becomes "37", then 37, then 12: the field shows "12" and onAdet(12) is
            // called. Clearing the field leaves it empty and reports 0.
            BasicTextField(
                value = metin.value,
                onValueChange = { yeni ->
                    val d = yeni.filter { it.isDigit() }.take(5)
                    val sayi = (d.toIntOrNull() ?: 0).coerceAtMost(sinir)
                    metin.value = if (d.isEmpty()) "" else sayi.toString()
                    onAdet(sayi)
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = if (adet > 0) renk else r.metin,
                    fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true, cursorBrush = SolidColor(renk))
        }
        // Enabled only below sinir, so the button never pushes the count past the cap; it is
        // filled with renk while active.
        Box(Modifier.size(36.dp).clip(CircleShape)
            .background(if (adet < sinir) renk else r.yuzey2)
            .clickable(enabled = adet < sinir) { onAdet(adet + 1) },
            contentAlignment = Alignment.Center) {
            Text("+", color = if (adet < sinir) Color.White else r.cizgi, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Holds plate, brand, model and color as strings, a Boolean flag, and a bayiId that may be null.
 */
private data class AracKayitli(
    val plaka: String, val marka: String, val model: String, val renk: String,
    val isrentkar: Boolean, val bayiId: String?
)
