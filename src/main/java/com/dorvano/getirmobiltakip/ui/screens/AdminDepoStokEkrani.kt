/*
 * Shows an admin screen with five tabs over warehouse stock data. The main composable polls the
 * admin stock endpoint every 20 seconds and keeps the last good response, an error string and the
 * selected tab key as Compose state. The row of tabs only changes that key. A single when block
 * then picks which page gets the response. The refill history tab does not use the polled
 * response: it draws from the pool, summary and today objects passed in by the caller, through a
 * second composable.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.AdminDepotToday
import com.dorvano.getirmobiltakip.model.AdminLivePool
import com.dorvano.getirmobiltakip.model.AdminWarehouseSummary
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Admin warehouse stock screen: loads the stock response periodically, keeps the selected
// tab and error message, and lays out the tab row with the content for the chosen tab.
@Composable
fun AdminDepoStokEkrani(pool: AdminLivePool?, summary: AdminWarehouseSummary?, today: AdminDepotToday?) {
    val context = LocalContext.current
    val token = SessionManager.getToken(context) ?: ""

    var yanit by remember { mutableStateOf<DepoStokResponse?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    var sayfa by remember { mutableStateOf("matris") }
    // Depo stoğu sayfasından artırılır; efekt yeniden çalışır, veri tazelenir.
    var yenile by remember { mutableStateOf(0) }

    // Veriyi 20 sn'de bir çeker; yenile değişince döngü yeniden başlar.
    LaunchedEffect(yenile) {
        // The loop runs until the effect is cancelled, either when the composable leaves the
        // composition or when yenile changes. enqueue returns at once, so delay starts right away
        // and a request goes out every 20 seconds even if the previous one has not answered.
        while (true) {
            RetrofitClient.instance.getAdminDepoStok(token)
                .enqueue(object : Callback<DepoStokResponse> {
                    override fun onResponse(call: Call<DepoStokResponse>, response: Response<DepoStokResponse>) {
                        val body = response.body()
                        // A successful response replaces yanit and clears the error. Any other
                        // outcome leaves yanit unchanged, so the last good data stays on screen
                        // under the error line.
                        if (response.isSuccessful && body != null) {
                            yanit = body
                            hata = null
                        } else {
                            // Both non-2xx codes and a 2xx with a null body end up here. For
                            // example, a 503 gives "HTTP 503" and an empty 200 gives "HTTP 200".
                            hata = "HTTP ${response.code()}"
                        }
                    }

                    override fun onFailure(call: Call<DepoStokResponse>, t: Throwable) {
                        // If the throwable has no message, hata becomes null and no error line is
                        // shown.
                        hata = t.message
                    }
                })
            delay(20_000)
        }
    }

    // The keys must match the initial value of sayfa and the strings tested below ("dolum" and the
    // when branches). The list order is the order of the tabs on screen.
    val sekmeler = listOf(
        "matris" to "Araç matrisi",
        "yukleme" to "Yükleme listesi",
        "randevu" to "Randevular",
        "depo"   to "Depo stoğu",
        "dolum"  to "Dolum geçmişi"
    )

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top
        ) {
            // YHap receives the label, whether this key is the selected one, and a lambda that
            // stores the key in sayfa.
            sekmeler.forEach { (k, ad) ->
                YHap(ad, sayfa == k) { sayfa = k }
            }
        }

        // Yenileme hatası.
        hata?.let {
            Text("⚠️ $it", color = DRose,
                fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        }

        // Copying the delegated state into a local val lets the null check below smart-cast r for
        // the rest of the block.
        val r = yanit
        // "Dolum geçmişi" sekmesi yönetici panosundaki dolum ve uyarı içeriğini gösterir.
        if (sayfa == "dolum") {
            AdminDolumVeUyariIcerik(pool, summary, today)
            return@Column
        }

        // With no data yet and no error, a spinner shows. With no data and an error, only the
        // error line above is shown.
        if (r == null) {
            if (hata == null) {
                Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Y.r.mor)
                }
            }
            return@Column
        }

        // Kaydırılabilir gövde.
        Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 4.dp), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // The banner appears only when canli is exactly false. A null value does not show it.
            if (r.canli == false) {
                Text("⚠️ Getir verisi alınamıyor, son bilinen durum gösteriliyor.", color = DAmber,
                    fontSize = 11.sp, modifier = Modifier.padding(bottom = 6.dp))
            }
            // "dolum" has no branch because it already returned above. Any key not listed renders
            // nothing here.
            when (sayfa) {
                "matris"  -> MatrisSayfasi(r)
                "yukleme" -> YuklemeSayfasi(r)
                "depo"    -> DepoRafSayfasi(r, token) { yenile++ }
                "randevu" -> RandevuSayfasi(r)
            }
            // A null server_time prints as an empty string after "Güncelleme".
            Text("Güncelleme ${r.server_time ?: ""} · 20 sn'de bir yenilenir",
                 color = DSlate400, fontSize = 10.sp, modifier = Modifier.padding(top = 10.dp))
        }
        }
    }
}

// "Dolum geçmişi" tab: the overview's refill queue, shortage summary and today's depot activity.
// Null inputs and null lists count as empty.
@Composable
private fun AdminDolumVeUyariIcerik(pool: AdminLivePool?, summary: AdminWarehouseSummary?, today: AdminDepotToday?) {
    val kuyruk = pool?.refill_queue ?: emptyList()
    val eksikler = summary?.shortage_summary ?: emptyList()
    val canli = today?.canli_depo ?: emptyList()
    val ziyaretler = today?.depot_visits ?: emptyList()

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        .padding(horizontal = 12.dp, vertical = 4.dp)) {
        Text("DOLUM SIRASI", fontSize = 10.sp, fontWeight = FontWeight.Bold, color = DSlate400,
            modifier = Modifier.padding(top = 6.dp, bottom = 2.dp))
        if (kuyruk.isEmpty()) Text("Dolum sırasında araç yok.", color = DSlate400, fontSize = 13.sp)
        // Only a refill_urgency of exactly "OK" uses the normal text colour. Any other value,
        // including null, is shown in amber.
        kuyruk.forEach { d ->
            Text("${d.plate ?: ""} · ${d.courier_name ?: ""} · ${d.status ?: ""} · ${d.damacana_count ?: 0} damacana",
                color = if (d.refill_urgency == "OK") Y.r.metin else DAmber, fontSize = 13.sp,
                modifier = Modifier.padding(vertical = 2.dp))
        }

        Text("EKSİK ÜRÜNLER", fontSize = 10.sp, fontWeight = FontWeight.Bold, color = DSlate400,
            modifier = Modifier.padding(top = 10.dp, bottom = 2.dp))
        if (eksikler.isEmpty()) Text("Eksik ürün yok.", color = DSlate400, fontSize = 13.sp)
        eksikler.forEach { e ->
            Text("${e.name ?: ""} · gereken ${e.total_required ?: 0} · depoda ${e.available_in_depot ?: 0} · eksik ${e.deficit ?: 0}",
                color = if ((e.deficit ?: 0) > 0) DRose else Y.r.metin, fontSize = 13.sp,
                modifier = Modifier.padding(vertical = 2.dp))
        }

        Text("BUGÜN DEPO", fontSize = 10.sp, fontWeight = FontWeight.Bold, color = DSlate400,
            modifier = Modifier.padding(top = 10.dp, bottom = 2.dp))
        // The empty message appears only when both the live depot list and the visit list are
        // empty.
        if (canli.isEmpty() && ziyaretler.isEmpty()) Text("Bugün depo kaydı yok.", color = DSlate400, fontSize = 13.sp)
        canli.forEach { c ->
            Text("${c.isim ?: ""} · ${c.plate ?: ""} · ${c.durum ?: ""} · ${(c.sure_dk ?: 0.0).toInt()} dk",
                color = DSky, fontSize = 13.sp, modifier = Modifier.padding(vertical = 2.dp))
        }
        ziyaretler.forEach { g ->
            Text("${g.kurye ?: ""} · ${(g.ziyaretler ?: emptyList()).size} ziyaret · ${(g.toplam_dk ?: 0.0).toInt()} dk",
                color = Y.r.metin, fontSize = 13.sp, modifier = Modifier.padding(vertical = 2.dp))
        }
    }
}
