/*
 * Keeps the courier screens' shared data as Compose mutable states in one object, so any screen
 * reading a state recomposes when a loader writes to it. Most loaders go through cagri, which
 * looks up the session token, enqueues a Retrofit call and passes the body to a callback, or null
 * when there is no token, the HTTP status is an error or the call fails. Each loader writes its
 * state only on a successful result, so earlier data stays in place after a failure. vardiyaYukle
 * is the only suspend loader and must be called from a coroutine. temizle resets every state
 * holder to its starting value.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.dorvano.getirmobiltakip.model.DashboardData
import com.dorvano.getirmobiltakip.model.DashboardResponse
import com.dorvano.getirmobiltakip.model.EarningsProjectionResponse
import com.dorvano.getirmobiltakip.model.EarningsResponse
import com.dorvano.getirmobiltakip.model.FuelSummaryResponse
import com.dorvano.getirmobiltakip.model.LiveOperationsResponse
import com.dorvano.getirmobiltakip.model.OrderSummary
import com.dorvano.getirmobiltakip.model.ProjectionDetail
import com.dorvano.getirmobiltakip.model.ScorecardResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kurye ekranlarının ortak durumu: sekmeler arasında paylaşılan veriler ve yükleyicileri.
 * Başarısız bir yükleme eldeki veriyi silmez.
 */
object KuryeDurum {
    val panel = mutableStateOf<DashboardData?>(null)
    val panelYukleniyor = mutableStateOf(false)
    val canli = mutableStateOf<LiveOperationsResponse?>(null)
    /** Seçili ayın kazancı; kazancGuncel içinde bulunulan ayınki. */
    val kazanc = mutableStateOf<EarningsResponse?>(null)
    val kazancGuncel = mutableStateOf<EarningsResponse?>(null)
    val kazancDonem = mutableStateOf<String?>(null)
    val kazancYukleniyor = mutableStateOf(false)
    val tahmin = mutableStateOf<ProjectionDetail?>(null)
    val karne = mutableStateOf<ScorecardResponse?>(null)
    /** Sıralama günü ("yyyy-MM-dd"); null bugün. */
    val karneTarih = mutableStateOf<String?>(null)
    val vardiya = mutableStateOf<KVardiyaYanit?>(null)
    val yakit = mutableStateOf<FuelSummaryResponse?>(null)
    /** Yakıt özeti dönemi: "today", "week" ya da "month". */
    val yakitDonem = mutableStateOf("today")
    val gecmisDetay = mutableStateOf<OrderSummary?>(null)
    val gecmisAra = mutableStateOf("")
    /**
     * Each kazancYukle call takes the next number from this counter. A response updates kazanc and
     * clears the loading flag only if its number is still the latest. Example: month A is
     * requested (1), then month B (2), and A answers last; because 1 != 2, kazanc keeps B's data.
     */
    private var kazancSira = 0

    private fun <T> cagri(ctx: Context, istek: (String) -> Call<T>, bitti: (T?) -> Unit) {
        // With no stored token, the callback runs at once with null and no request is sent.
        val token = SessionManager.getToken(ctx) ?: return bitti(null)
        istek(token).enqueue(object : Callback<T> {
            // An unsuccessful HTTP status is handled like a network failure, and the callback gets
            // null in both cases.
            override fun onResponse(call: Call<T>, response: Response<T>) =
                bitti(if (response.isSuccessful) response.body() else null)

            override fun onFailure(call: Call<T>, t: Throwable) = bitti(null)
        })
    }

    fun panelYukle(ctx: Context) {
        panelYukleniyor.value = true
        cagri<DashboardResponse>(ctx, { RetrofitClient.instance.getDashboard(it) }) { y ->
            panelYukleniyor.value = false
            if (y?.success == true && y.data != null) panel.value = y.data
        }
    }

    fun canliYukle(ctx: Context) {
        cagri<LiveOperationsResponse>(ctx, { RetrofitClient.instance.getLiveOperations(it) }) { y ->
            if (y?.success == true) canli.value = y
        }
    }

    /** ay null ise içinde bulunulan ay yüklenir; o zaman ay sonu tahmini de yenilenir. */
    fun kazancYukle(ctx: Context, ay: String?) {
        kazancYukleniyor.value = true
        val sira = ++kazancSira
        cagri<EarningsResponse>(ctx, { RetrofitClient.instance.getEarnings(it, ay) }) { y ->
            val son = sira == kazancSira
            if (son) kazancYukleniyor.value = false
            // A rejected response has already let the latest request clear the flag, but it writes
            // no data.
            if (y?.success != true) return@cagri
            if (son) kazanc.value = y
            // This write ignores the counter, because kazancGuncel tracks the current period
            // rather than the selected month.
            if (ay == null) kazancGuncel.value = y
        }
        if (ay == null) {
            // The projection is requested alongside the earnings, and only for the current period.
            // The counter does not apply to it.
            cagri<EarningsProjectionResponse>(ctx, { RetrofitClient.instance.getEarningsProjection(it) }) { y ->
                if (y?.success == true && y.data != null) tahmin.value = y.data
            }
        }
    }

    suspend fun vardiyaYukle(ctx: Context) {
        val token = SessionManager.getToken(ctx) ?: return
        try {
            val y = RetrofitClient.instance.getVardiyam(token)
            if (y.isSuccessful && y.body()?.success == true) vardiya.value = y.body()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Yakıt özetini yükler; sonuç (başarısızsa null) bitti'ye verilir. */
    fun yakitYukle(ctx: Context, bitti: (FuelSummaryResponse?) -> Unit) {
        cagri<FuelSummaryResponse>(ctx, { RetrofitClient.instance.getFuelSummary(it) }) { y ->
            val ozet = y?.takeIf { it.success }
            if (ozet != null) yakit.value = ozet
            bitti(ozet)
        }
    }

    /** Bugünün vardiya metni; izinliyse "İzinli", plan ya da vardiya yoksa null. */
    fun bugunVardiya(): String? {
        // The first day flagged bugun across all weeks is used. With no plan or no such day, the
        // result is null.
        val gun = vardiya.value?.haftalar.orEmpty().flatMap { it.gunler.orEmpty() }
            .firstOrNull { it.bugun == true } ?: return null
        return when {
            gun.izin == true -> "İzinli"
            // A day without leave and without a vardiya gives null. Otherwise metin is returned,
            // and it may itself be null.
            gun.vardiya == null -> null
            else -> gun.metin
        }
    }

    /** Çıkışta tüm kurye verisini siler. */
    fun temizle() {
        panel.value = null; panelYukleniyor.value = false; canli.value = null
        kazanc.value = null; kazancGuncel.value = null; kazancDonem.value = null; kazancYukleniyor.value = false
        tahmin.value = null; karne.value = null; karneTarih.value = null; vardiya.value = null
        yakit.value = null; yakitDonem.value = "today"; gecmisDetay.value = null; gecmisAra.value = ""
    }
}
