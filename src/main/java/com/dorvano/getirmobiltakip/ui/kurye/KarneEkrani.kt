/*
 * Shows one of three tabs picked by the caller-owned `alt` index: the courier's own scorecard for
 * a chosen range, a daily ranking for a chosen date, or a period leaderboard. A `LaunchedEffect`
 * keyed on tab, date and range starts the matching Retrofit request and hands the remembered state
 * holders to a callback object, which writes results back into them. The date lives in
 * `KuryeDurum.karneTarih`, where null means today. While a request runs, a full loader replaces
 * the content only if the current tab has nothing loaded yet; otherwise the old data stays under a
 * thin progress bar.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.app.DatePickerDialog
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DailyRankingItem
import com.dorvano.getirmobiltakip.model.LeaderboardItem
import com.dorvano.getirmobiltakip.model.ScorecardResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The scorecard screen, with its period selector, date picker and ranking lists.
@Composable
fun KarneEkrani(alt: Int, onAlt: (Int) -> Unit) {
    val c = Y.r
    val ctx = LocalContext.current

    // The token is read once; if it is null the effect returns early, so no request starts and the
    // loading flag stays false.
    val token = remember { SessionManager.getToken(ctx) }
    // The same "yyyy-MM-dd" format is used to send dates to the API and to parse the stored date
    // back, so the two stay consistent.
    val gf = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    val tarih = KuryeDurum.karneTarih.value ?: gf.format(Date())
    // Only the range survives configuration changes through `rememberSaveable`; the lists and the
    // loading flag start empty again.
    var aralik by rememberSaveable { mutableStateOf("gunluk") }
    // These are kept as `MutableState` objects rather than only delegated, so the callbacks can
    // write into them; null means not loaded yet, which is distinct from an empty list.
    val gunlukDurum = remember { mutableStateOf<List<DailyRankingItem>?>(null) }
    val donemlikDurum = remember { mutableStateOf<List<LeaderboardItem>?>(null) }
    val yukleniyorDurum = remember { mutableStateOf(false) }
    val gunluk by gunlukDurum
    val donemlik by donemlikDurum
    var yukleniyor by yukleniyorDurum

    // This name is passed to the ranking lists for comparison with the rows; it falls back to the
    // stored username, then to an empty string.
    val benim = (KuryeDurum.panel.value?.courier_name
        ?: SessionManager.getUsername(ctx).orEmpty()).trim().lowercase(TR)

    // Changing the tab, the date or the range restarts the effect; `enqueue` runs the call
    // asynchronously, so the effect only starts the request.
    LaunchedEffect(alt, tarih, aralik) {
        val t = token ?: return@LaunchedEffect
        yukleniyor = true
        // Tab 0 sends the range, tab 1 sends the date, and any other index loads the leaderboard.
        when (alt) {
            0 -> RetrofitClient.instance.getMyScorecard(t, aralik).enqueue(KarneScorecardCallback(yukleniyorDurum))
            1 -> RetrofitClient.instance.getDailyRanking(t, tarih).enqueue(KarneGunlukCallback(yukleniyorDurum, gunlukDurum))
            else -> RetrofitClient.instance.getLeaderboard(t).enqueue(KarneDonemlikCallback(yukleniyorDurum, donemlikDurum))
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(start = 12.dp, end = 12.dp, top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        ) {
            YHap("🏅 Karne & ihlal", alt == 0) { onAlt(0) }
            YHap("📅 Günlük sıralama", alt == 1) { onAlt(1) }
            YHap("🏆 Dönem sıralaması", alt == 2) { onAlt(2) }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (alt) {
                // Each pair maps the API range value to its chip label; picking one changes
                // `aralik`, which restarts the effect.
                0 -> listOf("gunluk" to "Gün", "haftalik" to "Hafta", "aylik" to "Ay")
                    .forEach { (v, l) ->
                        YHap(l, aralik == v) { aralik = v }
                    }
                1 -> {
                    // The label is rebuilt only when the date changes; if parsing fails, the raw
                    // stored string is shown.
                    val etiket = remember(tarih) {
                        try {
                            val dmy = SimpleDateFormat("dd MMMM yyyy", TR)
                            dmy.format(gf.parse(tarih)!!)
                        } catch (e: Exception) { tarih }
                    }
                    YHap("📅 $etiket  ›", true) {
                        val cal = Calendar.getInstance()
                        // The picker opens on the selected date, or on today if that cannot be
                        // parsed.
                        cal.time = try { gf.parse(tarih)!! } catch (e: Exception) { Date() }
                        DatePickerDialog(ctx, { _, y, m, g ->
                            cal.set(y, m, g)
                            // The dialog's zero-based month goes straight into `Calendar.set`, and
                            // writing the shared date changes `tarih`, which refetches the
                            // ranking.
                            KuryeDurum.karneTarih.value = gf.format(cal.time)
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH)).show()
                    }
                    // Anında "Bugün"e dönüş
                    if (tarih != gf.format(Date())) {
                        YHap("Bugün", false) { KuryeDurum.karneTarih.value = null }
                    }
                }
                else -> Text("Bu dönemin en iyileri", color = c.metin2, fontSize = 12.5.sp)
            }
        }

        // The full loader is shown only when the active tab has no data yet, and `return@Column`
        // skips the content below it.
        if (yukleniyor && (
                (alt == 0 && KuryeDurum.karne.value == null) ||
                (alt == 1 && gunluk == null) ||
                (alt == 2 && donemlik == null)
            )) {
            YYukleniyor()
            return@Column
        }
        if (yukleniyor) {
            KIlerleme(1f, c.morYumusak, c.morYumusak, Modifier.padding(horizontal = 12.dp), 3.dp)
        }
        when (alt) {
            0 -> KarneIcerik(KuryeDurum.karne.value)
            // Only daily rows carry the average delivery text; the leaderboard rows pass null for
            // it.
            1 -> SiralamaListesi(gunluk.orEmpty().map {
                Siralama(it.position, it.name, it.icon, it.rank, it.sas, it.orders,
                    "Teslim ${it.avg_delivery} dk")
            }, benim)
            else -> SiralamaListesi(donemlik.orEmpty().map {
                Siralama(it.position, it.name, it.icon, it.rank, it.sas, it.orders, null)
            }, benim)
        }
    }
}
