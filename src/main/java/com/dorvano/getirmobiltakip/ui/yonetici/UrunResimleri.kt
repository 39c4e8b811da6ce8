/*
 * Resolves product image URLs from two Compose-observable maps, one keyed by normalized name and
 * one by id, and keeps them filled. hazirla loads both maps once from a JSON file in app storage,
 * then refreshes them from the server under a mutex at most every 30 minutes. Each successful
 * reply is saved to that file, and the first one also starts a 256-pixel Coil prefetch of every
 * distinct URL. bul reads the maps without taking the lock.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import coil.Coil
import coil.request.ImageRequest
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Ad veya id'den ürün resim URL'i çözer. Sunucudan gelen veri
 * diske de yazılır, sonraki açılışta önce diskten okunur.
 */
object UrunResimleri {

    /** ad normalize → url */
    var adla by mutableStateOf<Map<String, String>>(emptyMap())
        private set
    /** id → url */
    var idle by mutableStateOf<Map<String, String>>(emptyMap())
        private set

    /**
     * Time of the last successful fetch; after a failed fetch it is set 25 minutes back, so the
     * next refresh is allowed about 5 minutes later.
     */
    private var zaman = 0L
    private var onIndirildi = false
    private var diskOkundu = false
    private val kilit = Mutex()

    /** TR farklarını sil (Türkçe i/ı vb.), toLowerCase, trim,
     *  \s+→' '. */
    fun norm(s: String?): String {
        var v = s ?: ""
        val tr = listOf("İ" to "i", "I" to "ı", "Ş" to "ş", "Ğ" to "ğ",
            "Ü" to "ü", "Ö" to "ö", "Ç" to "ç")
        // Upper-case Turkish letters are mapped first because lowercasing with Locale.ROOT would
        // turn "I" into "i" rather than "ı". Example: "  Çİlek   Suyu " becomes "cilek suyu".
        for ((a, b) in tr) v = v.replace(a, b)
        v = v.lowercase(Locale.ROOT)
        val tr2 = listOf("ı" to "i", "ş" to "s", "ğ" to "g", "ü" to "u",
            "ö" to "o", "ç" to "c")
        for ((a, b) in tr2) v = v.replace(a, b)
        return v.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ")
    }

    /** Önce id, sonra tam ad, sonra fuzzy
     *  (uzunluk farkı en az olan içeren/içerilen ad). */
    fun bul(ad: String?, id: String? = null): String? {
        if (!id.isNullOrBlank()) {
            idle[id]?.let { return it }
        }
        val q = norm(ad)
        if (q.isEmpty()) return null
        adla[q]?.let { return it }
        // Queries shorter than 4 characters get no fuzzy match.
        if (q.length < 4) return null
        var bestKey: String? = null
        var bestDiff = Int.MAX_VALUE
        for (k in adla.keys) {
            // Example: for the query "elma suyu", the keys "elma suyu 1l" (difference 3) and
            // "elma" (difference 5) both match, so the first one wins. On a tie, the key met first
            // is kept.
            if (k.contains(q) || q.contains(k)) {
                val diff = abs(k.length - q.length)
                if (diff < bestDiff) { bestDiff = diff; bestKey = k }
            }
        }
        return bestKey?.let { adla[it] }
    }

    private fun dosya(ctx: Context) = File(ctx.filesDir, "urun_resimleri.json")

    suspend fun hazirla(ctx: Context) {
        if (adla.isNotEmpty() && System.currentTimeMillis() - zaman < 30 * 60_000) return
        kilit.withLock {
            // Checked again inside the lock because another caller may have refreshed the maps
            // while this one waited.
            if (adla.isEmpty() || System.currentTimeMillis() - zaman >= 30 * 60_000) {
                // The disk file is read at most once per process, and a missing or unparsable file
                // leaves the maps unchanged.
                if (!diskOkundu) {
                    diskOkundu = true
                    val diskte = withContext(Dispatchers.IO) {
                        runCatching {
                            Gson().fromJson(dosya(ctx).readText(), UrunResimYanit::class.java)
                        }.getOrNull()
                    }
                    if (diskte != null) { adla = diskte.ad ?: emptyMap(); idle = diskte.id ?: emptyMap() }
                }
            } else return
            val token = SessionManager.getToken(ctx) ?: return
            val ySonuc = yIstek { RetrofitClient.instance.getUrunResimleri(token) }
            val y = ySonuc.first
            if (y == null || !y.success) { zaman = System.currentTimeMillis() - 25 * 60_000; return }
            adla = y.ad ?: emptyMap()
            idle = y.id ?: emptyMap()
            zaman = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                runCatching { dosya(ctx).writeText(Gson().toJson(y)) }
            }
            if (!onIndirildi) {
                onIndirildi = true
                val loader = Coil.imageLoader(ctx)
                for (url in (adla.values + idle.values).distinct()) {
                    loader.enqueue(
                        ImageRequest.Builder(ctx)
                            .data(url).size(256).build()
                    )
                }
            }
        }
    }
}
