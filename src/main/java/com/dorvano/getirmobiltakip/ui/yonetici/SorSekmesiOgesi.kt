package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// One chat entry: the question as a bubble on the right, the answer in a card below (red edge for warnings)
internal class SorSekmesiOgesi(private val items: List<Pair<String, String?>>, private val r: YRenkler) { @Composable fun invoke(scope: LazyItemScope, index: Int) { val item = items[index]; val soru = item.component1(); val yanit = item.component2(); Column( modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start ) { Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) { Text( text = soru, modifier = Modifier.widthIn(max = 300.dp).clip(RoundedCornerShape(14.dp)).background(r.mor).padding(horizontal = 12.dp, vertical = 8.dp), color = Color.White, fontSize = 14.sp ) }; YKart(modifier = Modifier.fillMaxWidth(), vurgu = if (yanit != null && yanit.startsWith("\u26A0")) r.kirmizi else null) { SorSekmesiYanitKarti(yanit, r) } } } }
