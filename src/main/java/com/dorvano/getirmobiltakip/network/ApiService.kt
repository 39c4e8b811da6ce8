/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose implementation Retrofit
 * builds at runtime from the annotations. Two call styles sit side by side. The older methods
 * return a Call, which the caller must run with execute or enqueue. The suspend methods run when
 * awaited inside a coroutine and mostly hand back a Response whose status and body the caller
 * checks. Every method except login, getAppInfo and deleteFuelLogNoop takes the Authorization
 * header value as an argument, so the token travels with each call rather than through shared
 * state here. Bodies are either typed request classes or free-form string-keyed maps, and the
 * converter configured on the Retrofit instance serializes both.
 */
package com.dorvano.getirmobiltakip.network

import com.dorvano.getirmobiltakip.model.AddFuelLogRequest
import com.dorvano.getirmobiltakip.model.AddFuelLogResponse
import com.dorvano.getirmobiltakip.model.AdminActionRequest
import com.dorvano.getirmobiltakip.model.AdminFuelOverviewResponse
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.model.AppInfoResponse
import com.dorvano.getirmobiltakip.model.BildirimAyar
import com.dorvano.getirmobiltakip.model.BildirimAyarResponse
import com.dorvano.getirmobiltakip.model.BildirimGonderRequest
import com.dorvano.getirmobiltakip.model.BildirimGonderResponse
import com.dorvano.getirmobiltakip.model.BildirimKutusuResponse
import com.dorvano.getirmobiltakip.model.BildirimOkunduRequest
import com.dorvano.getirmobiltakip.model.BildirimOzetResponse
import com.dorvano.getirmobiltakip.model.ChangePasswordRequest
import com.dorvano.getirmobiltakip.model.DailyRankingResponse
import com.dorvano.getirmobiltakip.model.DashboardResponse
import com.dorvano.getirmobiltakip.model.DdsOzetResponse
import com.dorvano.getirmobiltakip.model.DepoEsikRequest
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.model.DysGecmisResponse
import com.dorvano.getirmobiltakip.model.DysRaporResponse
import com.dorvano.getirmobiltakip.model.EarningsProjectionResponse
import com.dorvano.getirmobiltakip.model.EarningsResponse
import com.dorvano.getirmobiltakip.model.FcmTokenRequest
import com.dorvano.getirmobiltakip.model.FuelSummaryResponse
import com.dorvano.getirmobiltakip.model.GeneralResponse
import com.dorvano.getirmobiltakip.model.HaritaResponse
import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay
import com.dorvano.getirmobiltakip.model.HistoryResponse
import com.dorvano.getirmobiltakip.model.IzResponse
import com.dorvano.getirmobiltakip.model.KmRaporResponse
import com.dorvano.getirmobiltakip.model.LeaderboardResponse
import com.dorvano.getirmobiltakip.model.LiveOperationsResponse
import com.dorvano.getirmobiltakip.model.LocationBatchRequest
import com.dorvano.getirmobiltakip.model.LocationUpdateRequest
import com.dorvano.getirmobiltakip.model.LoginRequest
import com.dorvano.getirmobiltakip.model.LoginResponse
import com.dorvano.getirmobiltakip.model.PrimRaporResponse
import com.dorvano.getirmobiltakip.model.SaveFuelProfileRequest
import com.dorvano.getirmobiltakip.model.SaveFuelProfileResponse
import com.dorvano.getirmobiltakip.model.ScorecardResponse
import com.dorvano.getirmobiltakip.model.SessizeRequest
import com.dorvano.getirmobiltakip.model.SessizeResponse
import com.dorvano.getirmobiltakip.model.SistemSaglikResponse
import com.dorvano.getirmobiltakip.model.ZamanliAktifRequest
import com.dorvano.getirmobiltakip.model.ZamanliRequest
import com.dorvano.getirmobiltakip.model.ZamanliResponse
import com.dorvano.getirmobiltakip.ui.kurye.KVardiyaYanit
import com.dorvano.getirmobiltakip.ui.screens.DolumaIstek
import com.dorvano.getirmobiltakip.ui.screens.DolumaYanit
import com.dorvano.getirmobiltakip.ui.yonetici.ArKmYanit
import com.dorvano.getirmobiltakip.ui.yonetici.ArYanit
import com.dorvano.getirmobiltakip.ui.yonetici.AracIslemYanit
import com.dorvano.getirmobiltakip.ui.yonetici.AyarKaydetIstek
import com.dorvano.getirmobiltakip.ui.yonetici.AyarKaydetYanit
import com.dorvano.getirmobiltakip.ui.yonetici.AyarYanit
import com.dorvano.getirmobiltakip.ui.yonetici.BildirimGonderIstek
import com.dorvano.getirmobiltakip.ui.yonetici.BildirimGonderYanit
import com.dorvano.getirmobiltakip.ui.yonetici.GgYanit
import com.dorvano.getirmobiltakip.ui.yonetici.GunSonuYanit
import com.dorvano.getirmobiltakip.ui.yonetici.HareketYanit
import com.dorvano.getirmobiltakip.ui.yonetici.IhtiyacYanit
import com.dorvano.getirmobiltakip.ui.yonetici.IkmalFisiYanit
import com.dorvano.getirmobiltakip.ui.yonetici.IslemYanit
import com.dorvano.getirmobiltakip.ui.yonetici.KarneYanit
import com.dorvano.getirmobiltakip.ui.yonetici.KarsilastirmaYanit
import com.dorvano.getirmobiltakip.ui.yonetici.KomutaYanit
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeDetayYanit
import com.dorvano.getirmobiltakip.ui.yonetici.MolaYanit
import com.dorvano.getirmobiltakip.ui.yonetici.SfIptalSonuc
import com.dorvano.getirmobiltakip.ui.yonetici.SfIptalTaslak
import com.dorvano.getirmobiltakip.ui.yonetici.SimVarsayilanYanit
import com.dorvano.getirmobiltakip.ui.yonetici.SimYanit
import com.dorvano.getirmobiltakip.ui.yonetici.SiparisDetayYanit
import com.dorvano.getirmobiltakip.ui.yonetici.StokYanit
import com.dorvano.getirmobiltakip.ui.yonetici.TasimaIstek
import com.dorvano.getirmobiltakip.ui.yonetici.TasimaYanit
import com.dorvano.getirmobiltakip.ui.yonetici.TopluIstek
import com.dorvano.getirmobiltakip.ui.yonetici.TopluYanit
import com.dorvano.getirmobiltakip.ui.yonetici.UhDetay
import com.dorvano.getirmobiltakip.ui.yonetici.UhIslemYanit
import com.dorvano.getirmobiltakip.ui.yonetici.UhOzet
import com.dorvano.getirmobiltakip.ui.yonetici.UrunResimYanit
import com.dorvano.getirmobiltakip.ui.yonetici.VardiyaIslemYanit
import com.dorvano.getirmobiltakip.ui.yonetici.VardiyaMesaiYanit
import com.dorvano.getirmobiltakip.ui.yonetici.VardiyaUyumYanit
import com.dorvano.getirmobiltakip.ui.yonetici.VardiyaYanit
import com.dorvano.getirmobiltakip.ui.yonetici.VerimYanit
import com.dorvano.getirmobiltakip.ui.yonetici.YolYanit
import com.dorvano.getirmobiltakip.ui.yonetici.YzKomutYanit
import com.dorvano.getirmobiltakip.ui.yonetici.YzMetinYanit
import com.dorvano.getirmobiltakip.ui.yonetici.YzOrnekYanit
import com.dorvano.getirmobiltakip.ui.yonetici.YzSorYanit
import com.dorvano.getirmobiltakip.ui.yonetici.YzYorumYanit

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. A Call instance can be executed only once, so
 * retrying a Call-returning method needs clone() or a fresh call.
 */
interface ApiService {

    /**
     * Carries no Authorization header, so it can be called before any token exists.
     */
    @POST("/api/mobile/login")
    fun login(@Body request: LoginRequest): Call<LoginResponse>

    /**
     * The header value is sent exactly as passed, so any scheme prefix the server expects must
     * already be part of the token string. The same holds for every token parameter below.
     */
    @GET("/api/mobile/dashboard")
    fun getDashboard(@Header("Authorization") token: String): Call<DashboardResponse>

    /**
     * Both query values are non-null Strings and are URL-encoded by Retrofit. An empty string is
     * still sent, as date= or period= with no value.
     */
    @GET("/api/mobile/history")
    fun getHistory(
        @Header("Authorization") token: String,
        @Query("date") date: String,
        @Query("period") period: String
    ): Call<HistoryResponse>

    /**
     * Shares its route with updateLocationBatch, and only the body type differs. The server
     * therefore receives both on one path and can tell them apart only from the JSON shape.
     */
    @POST("/api/mobile/location")
    fun updateLocation(
        @Header("Authorization") token: String,
        @Body request: LocationUpdateRequest
    ): Call<GeneralResponse>

    /**
     * Same route as updateLocation, but sends a LocationBatchRequest in one request rather than
     * one call per sample.
     */
    @POST("/api/mobile/location")
    fun updateLocationBatch(
        @Header("Authorization") token: String,
        @Body request: LocationBatchRequest
    ): Call<GeneralResponse>

    /**
     * Takes no token, so it is reachable before login. Its path lacks the /mobile segment that
     * most routes here use.
     */
    @GET("/api/app-info")
    fun getAppInfo(): Call<AppInfoResponse>

    /**
     * Pairs the FcmTokenRequest body with the user's Authorization header in a single request.
     */
    @POST("/api/mobile/fcm-token")
    fun registerFcmToken(
        @Header("Authorization") token: String,
        @Body request: FcmTokenRequest
    ): Call<GeneralResponse>

    @GET("/api/mobile/leaderboard")
    fun getLeaderboard(@Header("Authorization") token: String): Call<LeaderboardResponse>

    /**
     * A null period is left out of the query string entirely, so the server applies whatever it
     * does without it. Kotlin callers that omit the argument get that null.
     */
    @GET("/api/mobile/earnings")
    fun getEarnings(
        @Header("Authorization") token: String,
        @Query("period") period: String? = null
    ): Call<EarningsResponse>

    /**
     * days is sent as its decimal text, so 7 becomes ?days=7. There is no default, so each caller
     * picks the window.
     */
    @GET("/api/mobile/admin/dds")
    fun getDdsOzet(
        @Header("Authorization") token: String,
        @Query("days") days: Int
    ): Call<DdsOzetResponse>

    /**
     * The "aylik" default is filled in only at Kotlin call sites that omit the argument. Retrofit
     * never sees the default, only the value finally passed.
     */
    @GET("/api/mobile/my-scorecard")
    fun getMyScorecard(
        @Header("Authorization") token: String,
        @Query("range") range: String = "aylik"
    ): Call<ScorecardResponse>

    @GET("/api/mobile/admin/sistem-saglik")
    fun getSistemSaglik(@Header("Authorization") token: String): Call<SistemSaglikResponse>

    /**
     * tarih is required and goes out as given; its format is whatever the server parses, since
     * nothing here checks it.
     */
    @GET("/api/mobile/admin/rapor/km")
    fun getRaporKm(
        @Header("Authorization") token: String,
        @Query("tarih") tarih: String
    ): Call<KmRaporResponse>

    @GET("/api/mobile/admin/rapor/prim")
    fun getRaporPrim(@Header("Authorization") token: String): Call<PrimRaporResponse>

    @GET("/api/mobile/admin/rapor/dys")
    fun getRaporDys(@Header("Authorization") token: String): Call<DysRaporResponse>

    /**
     * Same days handling as getDdsOzet: a required Int sent as decimal text.
     */
    @GET("/api/mobile/admin/dys/gecmis")
    fun getDysGecmis(
        @Header("Authorization") token: String,
        @Query("days") days: Int
    ): Call<DysGecmisResponse>

    /**
     * Which admin action runs depends entirely on the AdminActionRequest body. The reply is only a
     * GeneralResponse.
     */
    @POST("/api/mobile/admin/action")
    fun postAdminAction(
        @Header("Authorization") token: String,
        @Body request: AdminActionRequest
    ): Call<GeneralResponse>

    @GET("/api/mobile/daily-ranking")
    fun getDailyRanking(
        @Header("Authorization") token: String,
        @Query("date") date: String
    ): Call<DailyRankingResponse>

    @POST("/api/mobile/fuel-profile")
    fun saveFuelProfile(
        @Header("Authorization") token: String,
        @Body request: SaveFuelProfileRequest
    ): Call<SaveFuelProfileResponse>

    /**
     * Posts one entry per call; the AddFuelLogResponse is specific to this route, unlike the
     * GeneralResponse that deleteFuelLog returns.
     */
    @POST("/api/mobile/fuel-log")
    fun addFuelLog(
        @Header("Authorization") token: String,
        @Body request: AddFuelLogRequest
    ): Call<AddFuelLogResponse>

    @GET("/api/mobile/fuel-summary")
    fun getFuelSummary(
        @Header("Authorization") token: String
    ): Call<FuelSummaryResponse>

    /**
     * logId is placed into the {logId} segment as decimal text, so 42 gives
     * /api/mobile/fuel-log/42.
     */
    @DELETE("/api/mobile/fuel-log/{logId}")
    fun deleteFuelLog(
        @Header("Authorization") token: String,
        @Path("logId") logId: Int
    ): Call<GeneralResponse>

    @GET("/api/mobile/admin/harita")
    fun getAdminHarita(@Header("Authorization") token: String): Call<HaritaResponse>

    /**
     * id is a String that Retrofit URL-encodes as one path segment. A slash inside the id is
     * escaped rather than starting a new segment.
     */
    @GET("/api/mobile/admin/harita/siparis/{id}")
    fun getAdminHaritaSiparis(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<HaritaSiparisDetay>

    /**
     * kurye is required and non-null, so the query is always present.
     */
    @GET("/api/mobile/admin/harita/iz")
    fun getHaritaIz(
        @Header("Authorization") token: String,
        @Query("kurye") kurye: String
    ): Call<IzResponse>

    // Depo stok
    @GET("/api/mobile/admin/depo-stok")
    fun getAdminDepoStok(@Header("Authorization") token: String): Call<DepoStokResponse>

    /**
     * Writes through a DepoEsikRequest body. getAdminDepoStok and getDepoStokSuspend read the same
     * depo-stok area.
     */
    @POST("/api/mobile/admin/depo-stok/esik")
    fun postAdminDepoEsik(
        @Header("Authorization") token: String,
        @Body request: DepoEsikRequest
    ): Call<GeneralResponse>

    // Bildirim ayar & sessize
    @GET("/api/admin/bildirim/ayar")
    fun getBildirimAyar(@Header("Authorization") token: String): Call<BildirimAyarResponse>

    /**
     * Same path as getBildirimAyar. The POST sends a whole BildirimAyar and answers with the same
     * response type the GET returns.
     */
    @POST("/api/admin/bildirim/ayar")
    fun postBildirimAyar(
        @Header("Authorization") token: String,
        @Body request: BildirimAyar
    ): Call<BildirimAyarResponse>

    /**
     * limit defaults to 60 at Kotlin call sites. Because Int is non-null, the parameter is always
     * sent.
     */
    @GET("/api/admin/bildirim/kutusu")
    fun getBildirimKutusu(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int = 60
    ): Call<BildirimKutusuResponse>

    @GET("/api/admin/bildirim/ozet")
    fun getBildirimOzet(@Header("Authorization") token: String): Call<BildirimOzetResponse>

    /**
     * Changes server state from the BildirimOkunduRequest body and returns only a GeneralResponse.
     */
    @POST("/api/admin/bildirim/okundu")
    fun postBildirimOkundu(
        @Header("Authorization") token: String,
        @Body request: BildirimOkunduRequest
    ): Call<GeneralResponse>

    @POST("/api/admin/bildirim/sessize")
    fun postSessize(
        @Header("Authorization") token: String,
        @Body request: SessizeRequest
    ): Call<SessizeResponse>

    @GET("/api/admin/bildirim/zamanli")
    fun getZamanli(@Header("Authorization") token: String): Call<ZamanliResponse>

    /**
     * Same path as getZamanli, and both return ZamanliResponse, so reading and creating share one
     * reply type.
     */
    @POST("/api/admin/bildirim/zamanli")
    fun postZamanli(
        @Header("Authorization") token: String,
        @Body request: ZamanliRequest
    ): Call<ZamanliResponse>

    /**
     * Same path shape as deleteZamanli: both put the Int id into {id}. This one is a POST that
     * also carries a ZamanliAktifRequest body.
     */
    @POST("/api/admin/bildirim/zamanli/{id}")
    fun postZamanliAktif(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body request: ZamanliAktifRequest
    ): Call<ZamanliResponse>

    @DELETE("/api/admin/bildirim/zamanli/{id}")
    fun deleteZamanli(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Call<ZamanliResponse>

    /**
     * A suspend postBildirimGonder further down targets the same route. Kotlin chooses between the
     * two by body type, BildirimGonderRequest here versus BildirimGonderIstek there, and only this
     * one returns a Call.
     */
    @POST("/api/admin/bildirim/gonder")
    fun postBildirimGonder(
        @Header("Authorization") token: String,
        @Body request: BildirimGonderRequest
    ): Call<BildirimGonderResponse>

    @GET("/api/mobile/earnings-projection")
    fun getEarningsProjection(@Header("Authorization") token: String): Call<EarningsProjectionResponse>

    @GET("/api/mobile/admin/overview")
    fun getAdminOverview(@Header("Authorization") token: String): Call<AdminOverviewResponse>

    /**
     * courierName goes out as courier_name. A null value omits the parameter.
     */
    @GET("/api/mobile/live-operations")
    fun getLiveOperations(
        @Header("Authorization") token: String,
        @Query("courier_name") courierName: String? = null
    ): Call<LiveOperationsResponse>

    /**
     * period defaults to "month". The other period parameters differ: getHistory's is required and
     * getEarnings' is nullable.
     */
    @GET("/api/admin/fuel-overview")
    fun getAdminFuelOverview(
        @Header("Authorization") token: String,
        @Query("period") period: String = "month"
    ): Call<AdminFuelOverviewResponse>

    @POST("/api/mobile/change-password")
    fun changePassword(
        @Header("Authorization") token: String,
        @Body request: ChangePasswordRequest
    ): Call<GeneralResponse>

    /**
     * Has no Authorization parameter, so the request goes out without that header. logId fills the
     * path as in deleteFuelLog.
     */
    @DELETE("/api/mobile/fuel-log-noop/{logId}")
    fun deleteFuelLogNoop(
        @Path("logId") logId: Int
    ): Call<GeneralResponse>

    /**
     * First of the suspend methods. A non-2xx status comes back as a Response with isSuccessful
     * false rather than as an exception, while network failures still throw.
     */
    @GET("/api/yz/ornekler")
    suspend fun getYzOrnekler(@Header("Authorization") token: String): Response<YzOrnekYanit>

    /**
     * All three query values are non-null Strings, so each is always sent. Unlike getAraclar,
     * yenile here cannot be omitted.
     */
    @GET("/api/yz/yorum")
    suspend fun getYzYorum(@Header("Authorization") token: String, @Query("tur") tur: String, @Query("tarih") tarih: String, @Query("yenile") yenile: String): Response<YzYorumYanit>

    /**
     * JvmSuppressWildcards keeps the Java signature as Map<String, Object> rather than Map<String,
     * ? extends Object>, so the body converter receives a plain parameterized type. The same
     * applies to every map-bodied method below.
     */
    @POST("/api/yz/sor")
    suspend fun postYzSor(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<YzSorYanit>

    /**
     * bas and bit are both required and are sent as given.
     */
    @GET("/api/getir-gozu")
    suspend fun getGetirGozu(@Header("Authorization") token: String, @Query("bas") bas: String, @Query("bit") bit: String): Response<GgYanit>

    @POST("/api/dys/simulator")
    suspend fun postSimulator(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<SimYanit>

    @GET("/api/dys/simulator/varsayilan")
    suspend fun getSimulatorVarsayilan(@Header("Authorization") token: String): Response<SimVarsayilanYanit>

    /**
     * Same id handling as getAdminHaritaSiparis, but suspend and wrapped in a Response.
     */
    @GET("/api/mobile/admin/siparis/{id}")
    suspend fun getSiparisDetay(@Header("Authorization") token: String, @Path("id") id: String): Response<SiparisDetayYanit>


    // --- Vardiya + Verim ---
    @GET("/api/verim-asistani")
    suspend fun getVerimAsistani(@Header("Authorization") token: String, @Query("yenile") yenile: String? = null): Response<VerimYanit>

    /**
     * A null hafta omits the query, leaving the choice to the server.
     */
    @GET("/api/vardiya")
    suspend fun getVardiya(@Header("Authorization") token: String, @Query("hafta") hafta: String? = null): Response<VardiyaYanit>

    @GET("/api/vardiya/uyum")
    suspend fun getVardiyaUyum(@Header("Authorization") token: String, @Query("tarih") tarih: String): Response<VardiyaUyumYanit>

    /**
     * haftaSayisi is sent under the name hafta_sayisi and defaults to 4.
     */
    @GET("/api/vardiya/mesai")
    suspend fun getVardiyaMesai(@Header("Authorization") token: String, @Query("hafta_sayisi") haftaSayisi: Int = 4): Response<VardiyaMesaiYanit>

    @GET("/api/mobile/vardiyam")
    suspend fun getVardiyam(@Header("Authorization") token: String): Response<KVardiyaYanit>

    /**
     * This and the kontrol, kaydet and yayinla routes all take a free-form map and return
     * VardiyaIslemYanit. No typed request class constrains the keys, so they must match what the
     * server reads.
     */
    @POST("/api/vardiya/taslak")
    suspend fun postVardiyaTaslak(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<VardiyaIslemYanit>

    @POST("/api/vardiya/yayinla")
    suspend fun postVardiyaYayinla(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<VardiyaIslemYanit>

    @POST("/api/yz/komut")
    suspend fun postYzKomut(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<YzKomutYanit>

    @POST("/api/vardiya/kontrol")
    suspend fun postVardiyaKontrol(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<VardiyaIslemYanit>

    @POST("/api/vardiya/kaydet")
    suspend fun postVardiyaKaydet(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<VardiyaIslemYanit>

    @GET("/api/urun-hatasi/ozet")
    suspend fun getUrunHatasiOzet(@Header("Authorization") token: String): Response<UhOzet>

    /**
     * Both case_id and log_id are required Strings and are always sent together.
     */
    @GET("/api/urun-hatasi/detay")
    suspend fun getUrunHatasiDetay(@Header("Authorization") token: String, @Query("case_id") caseId: String, @Query("log_id") logId: String): Response<UhDetay>

    @POST("/api/urun-hatasi/taslak")
    suspend fun postUrunHatasiTaslak(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<UhIslemYanit>

    /**
     * Unlike the other urun-hatasi POSTs, this one answers with UhDetay, the type
     * getUrunHatasiDetay returns, rather than UhIslemYanit.
     */
    @POST("/api/urun-hatasi/mesaj")
    suspend fun postUrunHatasiMesaj(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<UhDetay>

    @POST("/api/urun-hatasi/itiraz")
    suspend fun postUrunHatasiItiraz(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<UhIslemYanit>


    // --- Kurye ihtiyaç analizi ---
    @GET("/api/kurye-ihtiyaci")
    suspend fun getKuryeIhtiyaci(@Header("Authorization") token: String): Response<IhtiyacYanit>

    /**
     * Shares the YzMetinYanit reply type with postYzItiraz; only the route and map contents
     * differ.
     */
    @POST("/api/yz/sf-cevap")
    suspend fun postYzSfCevap(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<YzMetinYanit>

    @POST("/api/yz/itiraz")
    suspend fun postYzItiraz(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<YzMetinYanit>


    /**
     * Returns the body type directly instead of a Response. Retrofit therefore throws
     * HttpException for any non-2xx status, and callers must catch it. A null zorla omits the
     * query.
     */
    @GET("/api/mobile/admin/komuta")
    suspend fun getKomuta(@Header("Authorization") token: String, @Query("zorla") zorla: String? = null): com.dorvano.getirmobiltakip.ui.yonetici.KomutaYanit

    /**
     * A null tarih omits the query. The fully qualified type names resolve to the same classes as
     * the imports.
     */
    @GET("/api/mobile/admin/gun-sonu")
    suspend fun getGunSonu(@Header("Authorization") token: String, @Query("tarih") tarih: String? = null): Response<com.dorvano.getirmobiltakip.ui.yonetici.GunSonuYanit>

    /**
     * ad is required and URL-encoded, so spaces and non-ASCII letters in a name travel
     * percent-encoded.
     */
    @GET("/api/mobile/admin/kurye-detay")
    suspend fun getKuryeDetay(@Header("Authorization") token: String, @Query("ad") ad: String): Response<com.dorvano.getirmobiltakip.ui.yonetici.KuryeDetayYanit>

    @GET("/api/mobile/admin/ayarlar")
    suspend fun getAyarlar(@Header("Authorization") token: String): Response<AyarYanit>

    /**
     * Same path as getAyarlar, with an AyarKaydetIstek body and its own AyarKaydetYanit reply.
     */
    @POST("/api/mobile/admin/ayarlar")
    suspend fun postAyarlar(@Header("Authorization") token: String, @Body istek: AyarKaydetIstek): Response<AyarKaydetYanit>

    @GET("/api/mobile/admin/karsilastirma")
    suspend fun getKarsilastirma(@Header("Authorization") token: String, @Query("donem") donem: String): Response<KarsilastirmaYanit>

    /**
     * gun is a required Int with no default.
     */
    @GET("/api/mobile/admin/kurye-karne")
    suspend fun getKuryeKarne(@Header("Authorization") token: String, @Query("gun") gun: Int): Response<KarneYanit>

    // Serbest bildirim gönder
    @POST("/api/admin/bildirim/gonder")
    suspend fun postBildirimGonder(@Header("Authorization") token: String, @Body istek: BildirimGonderIstek): Response<BildirimGonderYanit>

    /**
     * A null plate omits the query. In getIkmalFisi below, plate is required.
     */
    @GET("/api/mobile/admin/arac-islem")
    suspend fun getAracIslem(@Header("Authorization") token: String, @Query("plate") plate: String? = null): Response<AracIslemYanit>

    @GET("/api/mobile/admin/ikmal-fisi")
    suspend fun getIkmalFisi(@Header("Authorization") token: String, @Query("plate") plate: String): Response<IkmalFisiYanit>

    @POST("/api/mobile/admin/toplu-cek")
    suspend fun postTopluCek(@Header("Authorization") token: String, @Body istek: TopluIstek): Response<TopluYanit>

    /**
     * Takes the same TasimaIstek and returns the same TasimaYanit as postAractanCek. Only the
     * route decides which operation the server runs.
     */
    @POST("/api/mobile/admin/araca-yukle")
    suspend fun postAracaYukle(@Header("Authorization") token: String, @Body istek: TasimaIstek): Response<TasimaYanit>

    @POST("/api/mobile/admin/aractan-cek")
    suspend fun postAractanCek(@Header("Authorization") token: String, @Body istek: TasimaIstek): Response<TasimaYanit>

    @GET("/api/mobile/admin/urun-resimleri")
    suspend fun getUrunResimleri(@Header("Authorization") token: String): Response<UrunResimYanit>

    /**
     * A Call-returning method among suspend ones. It does nothing until the caller executes or
     * enqueues it, and its types come from the ui.screens package.
     */
    @POST("/api/mobile/admin/doluma-cek")
    fun postDolumaCek(@Header("Authorization") token: String, @Body istek: DolumaIstek): Call<DolumaYanit>

    // SF e-iptal — taslak + gönder
    @GET("/api/sf-iptal/taslak")
    suspend fun getSfIptalTaslak(@Header("Authorization") token: String, @Query("order_id") orderId: String): Response<com.dorvano.getirmobiltakip.ui.yonetici.SfIptalTaslak>

    /**
     * The map body carries whatever fields the server reads. getSfIptalTaslak reads its draft by
     * order_id.
     */
    @POST("/api/sf-iptal/gonder")
    suspend fun postSfIptal(@Header("Authorization") token: String, @Body govde: Map<String, @JvmSuppressWildcards Any>): Response<com.dorvano.getirmobiltakip.ui.yonetici.SfIptalSonuc>

    /**
     * A null yenile omits the parameter; "1" asks for a fresh reading.
     */
    @GET("/api/araclar")
    suspend fun getAraclar(@Header("Authorization") token: String, @Query("yenile") yenile: String?): Response<ArYanit>

    /**
     * id fills the {id} segment, and bas and bit are required queries. For example, id 3 gives
     * /api/araclar/3/km?bas=...&bit=....
     */
    @GET("/api/araclar/{id}/km")
    suspend fun getAracKm(@Header("Authorization") token: String, @Path("id") id: Int, @Query("bas") bas: String, @Query("bit") bit: String): Response<ArKmYanit>

    /**
     * Reads the same route with the same response type as getAdminDepoStok, but as a suspend call
     * wrapped in a Response.
     */
    @GET("/api/mobile/admin/depo-stok")
    suspend fun getDepoStokSuspend(@Header("Authorization") token: String): Response<DepoStokResponse>

    @GET("/api/mobile/admin/stok")
    suspend fun getStok(@Header("Authorization") token: String): Response<StokYanit>

    @GET("/api/mobile/admin/mola")
    suspend fun getMola(@Header("Authorization") token: String): Response<MolaYanit>

    /**
     * gun is a String here, whereas getIslemGecmisi and getKuryeKarne take an Int. Retrofit sends
     * both as text, so only the caller-side type differs.
     */
    @GET("/api/mobile/admin/urun-hareketleri")
    suspend fun getUrunHareketleri(@Header("Authorization") token: String, @Query("gun") gun: String): Response<HareketYanit>

    /**
     * gun is always sent. A null islem omits that query.
     */
    @GET("/api/mobile/admin/islem-gecmisi")
    suspend fun getIslemGecmisi(@Header("Authorization") token: String, @Query("gun") gun: Int, @Query("islem") islem: String? = null): Response<IslemYanit>

    /**
     * A null yenile omits the parameter, as in getAraclar.
     */
    @GET("/api/dys/yol-haritasi")
    suspend fun getYolHaritasi(@Header("Authorization") token: String, @Query("yenile") yenile: String? = null): Response<YolYanit>
}
