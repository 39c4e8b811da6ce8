/*
 * Shows a live administrator map by hosting one osmdroid MapView inside AndroidView, with Compose
 * chips, cards and playback controls drawn on top. Remembered state holders keep the loaded map
 * data, the selected order or courier, the active filter and one courier's trace playback.
 * Coroutine effects reload data every 15 seconds and advance the playback index. Each
 * recomposition reruns the AndroidView update block, which removes the overlays it added last time
 * and rebuilds polylines and markers from the current state. Marker click listeners write back
 * into that state to open the bottom cards, and the MapView's resume and pause follow the
 * lifecycle owner.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dorvano.getirmobiltakip.model.HaritaKurye
import com.dorvano.getirmobiltakip.model.HaritaResponse
import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay
import com.dorvano.getirmobiltakip.model.IzResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.durumSureli
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay

// Yönetici canlı haritası: depo, siparişler, kuryeler ve seçili kuryenin günlük izi.
@Composable
fun AdminMapTab(
    onKurye: (String) -> Unit = {},
    onSiparis: (String) -> Unit = {},
) {
    // The context supplies the session token, the osmdroid configuration paths and the MapView
    // itself.
    val ctx = LocalContext.current
    // A missing token becomes an empty string and is passed unchanged to every loader call.
    val token = SessionManager.getToken(ctx) ?: ""

    // Last map response; it stays null until the first load, so the top chips are hidden and the
    // status strip reads "Yükleniyor…" until then.
    val veri = remember { mutableStateOf<HaritaResponse?>(null) }
    // Error text shown in the status strip; in this screen only the manual refresh button clears
    // it.
    val hata = remember { mutableStateOf<String?>(null) }
    // Id of the selected order; every change restarts the detail effect below.
    val secili = remember { mutableStateOf<String?>(null) }
    // Courier selected without an order; the marker listeners set this or secili and clear the
    // other, so only one is active at a time.
    val seciliKurye = remember { mutableStateOf<HaritaKurye?>(null) }
    // Loaded order detail; readers compare its id to secili so that a detail left over from an
    // earlier selection is never drawn.
    val detay = remember { mutableStateOf<HaritaSiparisDetay?>(null) }
    // Key of the auto-refresh effect; a new value cancels the running loop and starts a fresh one
    // that loads immediately.
    val yenileTetik = remember { mutableStateOf(0) }
    // Name of the courier whose daily trace is open; while it is non-null the map is in trace mode
    // and the trace control card is shown.
    val izKurye = remember { mutableStateOf<String?>(null) }
    val iz = remember { mutableStateOf<IzResponse?>(null) }
    // Playback position into the filtered trace points; the slider, the play loop and the map's
    // progress line all read it.
    val izIndex = remember { mutableStateOf(0) }
    val oynuyor = remember { mutableStateOf(false) }
    val izHata = remember { mutableStateOf<String?>(null) }
    // Filter key; the values come from the chip list further down.
    val filtre = remember { mutableStateOf("tum") }

    // İz oynatma: 120 ms'de bir ilerler, en fazla ~250 adımda biter
    LaunchedEffect(oynuyor.value, iz.value) {
        val n = (iz.value?.noktalar ?: emptyList()).size
        // The step size caps a full run near 250 ticks: 1000 points give a step of 4 (about 30 s
        // at 120 ms a tick), while 100 points give a step of 1 (99 ticks, about 12 s).
        val adim = maxOf(1, n / 250)
        // With zero or one point the loop never runs, so nothing plays.
        while (oynuyor.value && n > 1) {
            delay(120)
            // Reaching the last index stops playback; minOf lands exactly on it, e.g. n=1000,
            // index 996 plus step 4 gives 999, and the next tick stops.
            if (izIndex.value >= n - 1) oynuyor.value = false
            else izIndex.value = minOf(n - 1, izIndex.value + adim)
        }
    }

    // Otomatik yenile
    LaunchedEffect(yenileTetik.value) {
        // Loads once at once, then every 15 s, until the composable leaves composition or the key
        // changes.
        while (true) {
            veriyiYukle(token, veri, hata)
            // secili is re-read on each pass, so the detail of whatever is selected at that moment
            // is refreshed as well.
            secili.value?.let { detayYukle(token, secili, detay, hata, it) }
            delay(15000)
        }
    }
    // Clearing detay first makes the bottom card fall back to the loading shell instead of showing
    // the previous order.
    LaunchedEffect(secili.value) {
        detay.value = null
        secili.value?.let { detayYukle(token, secili, detay, hata, it) }
    }

    // OSMDroid yapılandırması — user-agent ve önbellek yolu MapView'dan önce gerekir.
    // Koyu altlık üstüne koyu etiket katmanı eklenir.
    val harita = remember {
        // Configuration is a process-wide singleton; user agent, base path and tile cache are set
        // before the MapView is constructed so that the view picks them up.
        val ayar = Configuration.getInstance()
        ayar.userAgentValue = ctx.packageName
        val taban = File(ctx.cacheDir, "osmdroid")
        // mkdirs results are ignored; the directories may already exist from an earlier session.
        taban.mkdirs()
        ayar.osmdroidBasePath = taban
        val karolar = File(taban, "tiles")
        karolar.mkdirs()
        ayar.osmdroidTileCache = karolar
        // Held by remember, so the AndroidView factory returns this same instance on every
        // recomposition and the map keeps its position.
        val view = MapView(ctx)
        view.setTileSource(EsriKaro("EsriKoyuAltlik", "Canvas/World_Dark_Gray_Base"))
        view.setMultiTouchControls(true)
        view.setTilesScaledToDpi(true)
        // Zoom is limited to 4–18; the starting zoom of 12 lies inside that range.
        view.setMinZoomLevel(4.0)
        view.setMaxZoomLevel(18.0)
        // The built-in zoom buttons are hidden; zooming relies on the multi-touch gestures enabled
        // above.
        view.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        view.controller.setZoom(12.0)
        view.controller.setCenter(GeoPoint(39.0, 35.0))
        view.setBackgroundColor(0xFF2B2B2B.toInt())
        // A second tile provider feeds a label overlay drawn above the base tiles.
        val etiketler = MapTileProviderBasic(ctx, EsriKaro("EsriKoyuEtiket", "Canvas/World_Dark_Gray_Reference"))
        val etiketKatmani = TilesOverlay(etiketler, ctx)
        // Zero is fully transparent, so the label layer does not paint a loading grid over the
        // base tiles while its tiles arrive.
        etiketKatmani.setLoadingBackgroundColor(0)
        etiketKatmani.setLoadingLineColor(0)
        // Added once here and never put in dinamik, so the update block's removals never touch it.
        view.overlays.add(etiketKatmani)
        view
    }

    // MapView'in resume/pause çağrıları ekranın yaşam döngüsünü izler.
    val yasamDongusu = LocalLifecycleOwner.current
    // Keyed on the owner and the view, so a new lifecycle owner swaps the observer.
    DisposableEffect(yasamDongusu, harita) {
        val gozlemci = LifecycleEventObserver { _, olay ->
            when (olay) {
                Lifecycle.Event.ON_RESUME -> harita.onResume()
                Lifecycle.Event.ON_PAUSE -> harita.onPause()
                else -> Unit
            }
        }
        yasamDongusu.lifecycle.addObserver(gozlemci)
        // The map is resumed on entering composition and paused in onDispose, so tile work stops
        // when the tab leaves.
        harita.onResume()
        onDispose {
            yasamDongusu.lifecycle.removeObserver(gozlemci)
            harita.onPause()
        }
    }

    // Her güncellemede yeniden kurulan overlay'ler
    val dinamik = remember { ArrayList<Overlay>() }
    // İlk odaklama yalnız bir kez yapılır
    val ilkKonum = remember { booleanArrayOf(false) }
    // Holds the order id the map last fitted to, so auto-refreshes of the same detail do not move
    // the camera again.
    val rotaKonumlandi = remember { arrayOfNulls<String>(1) } // seçili rota için tekrar odaklama
    // Holds the courier name whose trace was last fitted, so playback ticks redraw the trace
    // without re-fitting it.
    val izOdaklandi = remember { arrayOfNulls<String>(1) }    // aynı izde hizalamayı tekrarlama

    // clipToBounds keeps the MapView's drawing inside the Box.
    Box(Modifier.fillMaxSize().clipToBounds().background(hSlate900)) {
      // update runs on first composition and again whenever state it reads changes (veri, detay,
      // secili, filtre, iz, izKurye, izIndex), so every playback tick rebuilds all dynamic
      // overlays.
      AndroidView(
        factory = { harita },
        modifier = Modifier.fillMaxSize().clipToBounds(),
        update = { m ->
          // Yenilemeler her seferinde temizleyip yeniden çiz
          m.overlays.removeAll(dinamik.toSet())
          dinamik.clear()

          // Seçili siparişin gidilen izi ve gereken rotası
          val d = detay.value?.takeIf { it.id == secili.value }
          if (d != null) {
            // A polyline needs at least one segment, so paths with fewer than two points are
            // skipped.
            val gidilen = noktalar(d.gidilen_iz)
            if (gidilen.size >= 2) {
              val line = Polyline(m)
              line.setPoints(gidilen)
              line.outlinePaint.color = Color.parseColor("#8B5CF6")
              line.outlinePaint.strokeWidth = 8f
              dinamik.add(line)
            }
            val rota = noktalar(d.gereken_rota)
            if (rota.size >= 2) {
              val line = Polyline(m)
              line.setPoints(rota)
              line.outlinePaint.color = Color.parseColor("#34D399")
              line.outlinePaint.strokeWidth = 9f
              // Dashed stroke: 22 px drawn, 14 px gap, starting at phase 0.
              line.outlinePaint.pathEffect = DashPathEffect(floatArrayOf(22f, 14f), 0f)
              dinamik.add(line)
            }
          }

          // Odaklanma için tüm anlamlı noktaları topla
          val pts = ArrayList<GeoPoint>()

          // Depo
          veri.value?.depo?.let { depo ->
            if (depo.lat != null && depo.lon != null) {
              // The depot point joins pts so that the first fit includes it.
              pts.add(GeoPoint(depo.lat, depo.lon))
              val depoMarker = Marker(m)
              depoMarker.position = GeoPoint(depo.lat, depo.lon)
              depoMarker.title = "Depo"
              depoMarker.icon = ikonYap(m.context, Color.parseColor("#F59E0B"), "D", false, false, true)
              // Centre anchoring puts the icon's middle on the coordinate.
              depoMarker.setAnchor(0.5f, 0.5f)
              dinamik.add(depoMarker)
            }
          }

          // Siparişler — risk rengi + bekleme süresi; yalnız kurye filtrelerinde gizlenir
          veri.value?.siparisler?.forEach { sip ->
            if (sip.lat != null && sip.lon != null && filtre.value !in listOf("musait", "mesgul", "dolum")) {
              pts.add(GeoPoint(sip.lat, sip.lon))
              // Only "kritik" and "uyari" get their own colours; every other value, including
              // null, gets the default.
              val renk = when (sip.risk) {
                "kritik" -> "#EF4444"
                "uyari" -> "#F59E0B"
                else -> "#38BDF8"
              }
              val marker = Marker(m)
              marker.position = GeoPoint(sip.lat, sip.lon)
              // Example: a null customer waiting 12.6 min gives "Müşteri · 13 dk"; a null wait
              // adds nothing.
              marker.title = (sip.musteri ?: "Müşteri") + (sip.bekleme_dk?.let { " · ${Math.round(it)} dk" } ?: "")
              // The badge text is the last two characters of the short id, e.g. "A1B23" gives
              // "23", and an empty string when the id is null.
              marker.icon = ikonYap(m.context, Color.parseColor(renk), (sip.kisa_id ?: "").takeLast(2), false, false, true)
              marker.setAnchor(0.5f, 0.5f)
              // Selecting the order clears any courier selection; returning true marks the click
              // handled, so osmdroid does not open its default info window.
              marker.setOnMarkerClickListener { _, _ ->
                seciliKurye.value = null; secili.value = sip.id
                true
              }
              dinamik.add(marker)
            }
          }

          // Kuryeler
          veri.value?.kuryeler?.forEach { km ->
            if (km.lat != null && km.lon != null && kuryeGorunur(filtre, km)) {
              pts.add(GeoPoint(km.lat, km.lon))
              // A location older than 180 s counts as stale; a null age is treated as 0, so it is
              // not stale.
              val eski = (km.konum_yasi_sn ?: 0) > 180
              // The idle flag needs both status code 700 and at least 10 idle minutes; a null idle
              // time counts as 0.
              val dur = km.durum_kodu == 700 && (km.hareketsiz_dk ?: 0.0) >= 10.0
              val kuryeMarker = Marker(m)
              kuryeMarker.position = GeoPoint(km.lat, km.lon)
              kuryeMarker.title = (km.ad ?: "Kurye") + (if (!km.plaka.isNullOrBlank()) " · ${km.plaka}" else "") +
                  " · " + durumSureli(km.durum, km.durum_dk)
              // Color.GRAY is passed to renkCoz as the fallback colour.
              kuryeMarker.icon = ikonYap(m.context, renkCoz(km.renk, Color.GRAY), bas(km.ad), eski, dur)
              kuryeMarker.setAnchor(0.5f, 0.5f)
              // A courier carrying an order selects that order, so its route and detail card
              // appear; otherwise the courier card opens.
              kuryeMarker.setOnMarkerClickListener { _, _ ->
                if (km.siparis_id != null) { seciliKurye.value = null; secili.value = km.siparis_id } else { secili.value = null; seciliKurye.value = km }
                true
              }
              dinamik.add(kuryeMarker)
            }
          }

          // Kuryenin günlük izi — izIndex değişince tekrar çizilir, harita sabit kalır
          val izVeri = iz.value?.takeIf { izKurye.value != null }
          if (izVeri != null) {
            // Each point is an array read as [0] timestamp in seconds, [1] latitude, [2]
            // longitude; entries shorter than three values are dropped.
            val ip = (izVeri.noktalar ?: emptyList()).filter { it.size >= 3 }
            if (ip.size >= 2) {
              val geo = ip.map { GeoPoint(it[1], it[2]) }
              val tam = Polyline(m)
              tam.setPoints(geo)
              // The full track is drawn first, beneath the progress line and marker added after
              // it.
              tam.outlinePaint.color = Color.parseColor("#6638BDF8")
              tam.outlinePaint.strokeWidth = 7f
              dinamik.add(tam)
              // The index is clamped to the filtered list, e.g. index 120 with 100 usable points
              // draws at 99.
              val e = izIndex.value.coerceIn(0, ip.size - 1)
              // subList's end is exclusive, so e+1 includes the current point; e must be at least
              // 1 to give two points.
              if (e >= 1) {
                val p = Polyline(m)
                p.setPoints(geo.subList(0, e + 1))
                p.outlinePaint.color = Color.parseColor("#FCD34D")
                p.outlinePaint.strokeWidth = 9f
                dinamik.add(p)
              }
              val nk = Marker(m)
              nk.position = geo[e]
              nk.title = izVeri.kurye ?: ""
              nk.icon = ikonYap(m.context, Color.parseColor("#FCD34D"), bas(izVeri.kurye), false, false)
              nk.setAnchor(0.5f, 0.5f)
              dinamik.add(nk)
              // Fits the whole track once per courier name; post defers the fit until after the
              // view has laid out.
              if (izOdaklandi[0] != izVeri.kurye) {
                izOdaklandi[0] = izVeri.kurye
                m.post { odakla(m, geo) }
              }
            }
          } else {
            // İz kapatıldıysa sonraki iz yeniden odaklansın.
            if (izKurye.value == null) izOdaklandi[0] = null
          }

          // Parçaları haritaya tek seferde ekle
          m.overlays.addAll(dinamik)
          m.invalidate()

          // İlk açılış: bir kez sığdır.
          if (!ilkKonum[0] && pts.isNotEmpty()) {
            ilkKonum[0] = true
            m.post { odakla(m, pts) }
          }
          // Seçilen siparişin rotasına bir kez odaklan (yalnız seçim değişince,
          // her otomatik yenilemede değil).
          if (d != null && rotaKonumlandi[0] != d.id) {
            rotaKonumlandi[0] = d.id
            val rp = noktalar(d.gereken_rota) + noktalar(d.gidilen_iz) +
              listOfNotNull(
                d.kurye_konumu?.takeIf { it.size >= 2 }?.let { GeoPoint(it[0], it[1]) },
                d.musteri_konumu?.takeIf { it.size >= 2 }?.let { GeoPoint(it[0], it[1]) },
              )
            if (rp.isNotEmpty()) m.post { odakla(m, rp) }
          }
          if (d == null && secili.value == null) rotaKonumlandi[0] = null
        },
      )

      // Üst şeritler: özet rozetleri ve filtre seçenekleri
      veri.value?.let { v ->
        val kuryeler = v.kuryeler ?: emptyList()
        val siparisler = v.siparisler ?: emptyList()
        // The delayed count is the number of orders whose risk is "kritik".
        val geciken = siparisler.count { it.risk == "kritik" }
        Row(
          Modifier.align(Alignment.TopStart).zIndex(2f).fillMaxWidth().horizontalScroll(rememberScrollState()).padding(10.dp),
          horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
          Rozet("🛵 ${kuryeler.size} kurye")
          // En kalabalık iki durum gösterilir
          kuryeler.groupBy { it.durum ?: "?" }
            .entries.sortedByDescending { it.value.size }.take(2)
            .forEach { (durum, liste) -> Rozet("$durum ${liste.size}", renkCoz(liste.first().renk, Color.GRAY)) }
          // The chip is flagged only when at least one order is delayed.
          Rozet("📦 ${siparisler.size} teslimde" + (if (geciken > 0) " · $geciken geciken" else ""), uyari = geciken > 0)
        }

        // The filter row sits 52 dp below the summary row, and both are scrollable sideways.
        Row(
          Modifier
            .align(Alignment.TopStart).zIndex(2f).padding(top = 52.dp).fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 10.dp),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
          // These keys are the values compared in the order and courier filtering inside update.
          listOf("tum" to "Tümü", "siparis" to "Siparişte", "musait" to "Müsait", "mesgul" to "Mola/Meşgul", "dolum" to "Dolum", "bekleyen" to "Sadece siparişler").forEach { (k, etiket) ->
            val secim = filtre.value == k
            Text(
              text = etiket,
              color = if (secim) ComposeColor.White else Y.r.metin,
              fontSize = 12.sp,
              fontWeight = FontWeight.Bold,
              modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(if (secim) Y.r.mor else hSlate900.copy(alpha = 0.92f)).clickable { filtre.value = k }.padding(horizontal = 12.dp, vertical = 6.dp),
            )
          }
        }
      }

      // Hiçbir şey seçili değilken: durum şeridi ve elle yenileme
      val bosta = secili.value == null && seciliKurye.value == null && izKurye.value == null
      if (bosta) {
        Surface(
          Modifier.align(Alignment.BottomStart).padding(start = 10.dp, end = 80.dp, bottom = 14.dp),
          shape = RoundedCornerShape(10.dp),
          color = hSlate900.copy(alpha = 0.94f),
          border = BorderStroke(1.dp, Y.r.cizgi),
        ) {
          // Priority: an error first, then the not-yet-loaded text, then the live label; only an
          // explicit canli == false reads as stale, and null counts as live.
          val altYazi = when {
            hata.value != null -> "⚠️ ${hata.value}"
            veri.value == null -> "Yükleniyor…"
            else -> {
              val canliMi = if (veri.value?.canli == false) "⚠️ Eski veri · " else "Canlı · "
              canliMi + (veri.value?.server_time ?: "") + " · 15 sn'de bir yenilenir"
            }
          }
          Text(
            altYazi,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            color = if (hata.value != null) hRose else hSlate400,
            fontSize = 11.sp,
          )
        }
      }

      // Manuel yenileme — hata mesajını temizler.
      if (bosta) {
        // Manual loads run alongside the automatic loop without restarting it, so the 15 s timer
        // keeps its own schedule.
        Button(
          onClick = {
            hata.value = null
            veriyiYukle(token, veri, hata)
            secili.value?.let { detayYukle(token, secili, detay, hata, it) }
          },
          modifier = Modifier.align(Alignment.BottomEnd).padding(end = 10.dp, bottom = 12.dp),
          contentPadding = PaddingValues(14.dp, 4.dp),
        ) { Text("Yenile") }
      }

      // Alt kart — sipariş detayı, yüklenen sipariş veya seçili kurye
      val seciliDetay = detay.value
      // The detail card appears only when the loaded detail matches the current selection;
      // otherwise the loading shell is shown.
      if (secili.value != null && seciliDetay != null && seciliDetay.id == secili.value) {
        DetayKarti(
          seciliDetay,
          { secili.value = null; detay.value = null },
          { izYukle(token, izKurye, iz, izIndex, oynuyor, izHata, secili, seciliKurye, detay, it) },
          { onSiparis(seciliDetay.id ?: "") },
          { onKurye(it) },
          Modifier.align(Alignment.BottomCenter),
        )
      } else if (secili.value != null) {
        KartKabuk(Modifier.align(Alignment.BottomCenter), { secili.value = null }) {
          Text("Sipariş yükleniyor…", color = hSlate400, fontSize = 12.sp)
        }
      } else {
        // The courier card shows only when no order is selected.
        seciliKurye.value?.let { k ->
          KartKabuk(Modifier.align(Alignment.BottomCenter), { seciliKurye.value = null }) {
            Text(k.ad ?: "Kurye", color = Y.r.metin, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(
              durumSureli(k.durum, k.durum_dk) + (if (!k.plaka.isNullOrBlank()) " · ${k.plaka}" else ""),
              color = hSlate400,
              fontSize = 12.sp,
            )
            Spacer(Modifier.height(6.dp))
            // A null speed is shown as 0.0, formatted in the default locale.
            Satir("Hız", String.format("%.1f km/sa", k.hiz ?: 0.0))
            // A null location age is shown as a dash.
            Satir("Konum yaşı", k.konum_yasi_sn?.let { "$it sn" } ?: "—")
            Text(
              "Bu kuryeye atanmış sipariş yok.",
              modifier = Modifier.padding(top = 6.dp),
              color = hSlate400,
              fontSize = 12.sp,
            )
            Button(
              onClick = { onKurye(k.ad ?: "") },
              modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
              colors = ButtonDefaults.buttonColors(containerColor = Y.r.mor, contentColor = ComposeColor.White),
            ) { Text("Kurye detayı") }
            OutlinedButton(
              onClick = { izYukle(token, izKurye, iz, izIndex, oynuyor, izHata, secili, seciliKurye, detay, k.ad ?: "") },
              modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            ) { Text("Bugünkü güzergah") }
            DolumaCekDugmesi(k.plaka, Modifier.padding(top = 6.dp))
          }
        }
      }

      // ── İz modu kontrol kartı — oynatma + nokta kaydırıcı ──
      izKurye.value?.let { ad ->
        val noktalar = (iz.value?.noktalar ?: emptyList()).filter { it.size >= 3 }
        Surface(
          Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
          shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
          color = hSlate900.copy(alpha = 0.96f),
          border = BorderStroke(1.dp, Y.r.cizgi),
        ) {
          Column(Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 18.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
              Text("🗺️ $ad · bugünkü güzergah", modifier = Modifier.weight(1f), color = Y.r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
              // Closing clears the trace courier, data, play state and error, which also removes
              // the trace overlays on the next update.
              TextButton(onClick = {
                izKurye.value = null
                iz.value = null
                oynuyor.value = false
                izHata.value = null
              }) { Text("Kapat") }
            }
            izHata.value?.let { Text("⚠️ $it", color = hRose, fontSize = 12.sp) }
            // The loading text shows only when there is no error and fewer than two usable points.
            if (izHata.value == null && noktalar.size < 2) Text("Güzergah yükleniyor…", color = hSlate400, fontSize = 12.sp)
            if (noktalar.size >= 2) {
              // The index is clamped to the filtered list, so the slider and clock never index out
              // of range.
              val idx = izIndex.value.coerceIn(0, noktalar.size - 1)
              // Seconds are turned into milliseconds, e.g. 60.5 becomes 60500 ms, then formatted
              // as local hours and minutes.
              val saat = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((noktalar[idx][0] * 1000).toLong()))
              Row(verticalAlignment = Alignment.CenterVertically) {
                Button(
                  onClick = {
                    if (oynuyor.value) {
                      oynuyor.value = false
                    } else {
                      // Sona gelindiyse baştan oynat
                      if (izIndex.value >= noktalar.size - 1) izIndex.value = 0
                      oynuyor.value = true
                    }
                  },
                  contentPadding = PaddingValues(14.dp, 4.dp),
                ) { Text(if (oynuyor.value) "⏸" else "▶") }
                // The range runs over 0 to n−1; a drag truncates the value to an integer and
                // pauses, e.g. 12.7 moves to point 12.
                Slider(
                  value = idx.toFloat(),
                  onValueChange = { izIndex.value = it.toInt(); oynuyor.value = false },
                  modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                  valueRange = 0f..(noktalar.size - 1).toFloat(),
                )
                Text(saat, color = hAmber, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
              }
              // Start, end, distance and point count come straight from the response rather than
              // from the filtered list; distance shows one decimal and null values show as blank
              // or zero.
              Text(
                "${iz.value?.bas ?: ""} → ${iz.value?.bit ?: ""} · ${String.format("%.1f", iz.value?.km ?: 0.0)} km · ${iz.value?.nokta_sayisi ?: 0} konum",
                color = hSlate400,
                fontSize = 11.sp,
              )
            }
          }
        }
      }
    }
}
