package com.dorvano.getirmobiltakip.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.dorvano.getirmobiltakip.TestSunucu
import com.dorvano.getirmobiltakip.model.SessionManager
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.KonumSaglayici

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KonumSaglayici::class], instrumentedPackages = ["com.google.android.gms.location"])
class ServisTest {
    private val backend = TestSunucu.backend
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read returns the notifications posted so far rather than a snapshot.
     */
    private val bildirimler get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun hazirla() {
        backend.veri = File("stubs/data/kurye")
        backend.istekler.clear()
        backend.ozel.clear()
        // The fake provider's listener list is static, so listeners left by an earlier test are
        // dropped here.
        KonumSaglayici.dinleyiciler.clear()
    }

    /** Lets the answers of the backend arrive and the main looper run [sn] seconds on. */
    private fun bekle(sn: Long = 0) {
        // Runs every main-looper task due within sn seconds of fake time, such as polling timers.
        ShadowLooper.idleMainLooper(sn, java.util.concurrent.TimeUnit.SECONDS)
        // Real sleeps let OkHttp answers arrive on their threads, and each idle runs the callbacks
        // they post.
        repeat(10) { Thread.sleep(30); ShadowLooper.idleMainLooper() }
    }

    /**
     * Pulls the "points" array out of each location upload, taking the JSON after "body=" in the
     * log entry.
     */
    private fun konumlar() = backend.istekler.filter { it.startsWith("POST /api/mobile/location") }
        .map { JSONObject(it.substringAfter("body=")).getJSONArray("points") }

    @Test
    fun fixesGoToTheBackendInBatchesAndWaitInPrefsWhileItFails() {
        SessionManager.saveAuthToken(app, "kurye-token-12", "ali", 12, "courier")
        // The 503 makes the upload fail, so the fix must stay in the queue.
        backend.ozel["POST /api/mobile/location"] = MockResponse().setResponseCode(503)
        val servis = Robolectric.buildService(LocationService::class.java).create()
        KonumSaglayici.konum(40.99, 29.03)
        bekle()
        assertTrue(app.getSharedPreferences("konum_kuyrugu", 0).getString("noktalar", "")!!.contains("\"lat\":40.99"))
        servis.destroy()
        // Destroying the service must unregister its location listener.
        assertTrue(KonumSaglayici.dinleyiciler.isEmpty())

        backend.ozel.clear()
        // A new service with a working backend must first send the point that is still waiting.
        Robolectric.buildService(LocationService::class.java).create()
        KonumSaglayici.konum(40.991, 29.031)
        bekle()
        val paket = konumlar().last()
        // Two points: the stored 40.99 fix comes first, then the new 40.991/29.031 one.
        assertEquals(2, paket.length())
        assertEquals(40.99, paket.getJSONObject(0).getDouble("lat"), 0.0)
        assertEquals(29.031, paket.getJSONObject(1).getDouble("lng"), 0.0)
        assertTrue(paket.getJSONObject(1).has("battery") && paket.getJSONObject(1).has("time"))
    }

    @Test
    fun pointsPushedOutOfAFullQueueWhileABatchIsInFlightCostNoUnsentPoint() {
        SessionManager.saveAuthToken(app, "kurye-token-12", "ali", 12, "courier")
        // 3000 queued points whose times run 0 to 2999, used to tell which points left the queue.
        val dolu = (0 until 3000).joinToString(",", "[", "]") { """{"lat":40.0,"lng":29.0,"battery":80,"speed":0.0,"time":$it}""" }
        app.getSharedPreferences("konum_kuyrugu", 0).edit().putString("noktalar", dolu).commit()
        backend.ozel["POST /api/mobile/location"] = MockResponse().setBody("""{"success":true,"message":null}""")
            .setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS)
        Robolectric.buildService(LocationService::class.java).create()
        // A new fix pushes point 0 out and points 1 to 200 are sent; 50 more push 1 to 50 out meanwhile.
        KonumSaglayici.konum(41.0, 29.1)
        ShadowLooper.idleMainLooper()
        // Busy-waits until the first batch has reached the backend log.
        while (konumlar().isEmpty()) Thread.sleep(10)
        backend.ozel.clear()
        repeat(50) { KonumSaglayici.konum(41.0, 29.1) }
        ShadowLooper.idleMainLooper()
        // Waits past the one-second delay so the first batch completes and a second one can go.
        Thread.sleep(1_500)
        bekle()
        val paketler = konumlar()
        // The first batch starts at point 1, because point 0 was pushed out when the new fix
        // arrived.
        assertEquals(1, paketler[0].getJSONObject(0).getLong("time"))
        // The second batch starts at 201. Points 1 to 200 went out in the first batch, and the 50
        // pushed out were among them, so nothing unsent was lost and nothing was sent twice.
        assertEquals(201, paketler[1].getJSONObject(0).getLong("time"))
    }

    @Test
    fun refillStateRaisesTheVehicleTabNotificationAndANormalOneDoesNot() {
        SessionManager.saveAuthToken(app, "kurye-token-12", "ali", 12, "courier")
        Robolectric.buildService(LocationService::class.java).create()
        // Five seconds with the normal live-operations answer must raise no refill notification.
        bekle(5)
        assertTrue(bildirimler.none { it.channelId == "getir_refill_alert_channel" })

        val veri = JSONObject(File(backend.veri, "GET/api/mobile/live-operations.json").readText())
        // The courier status is changed to 4100, the state this test expects to raise the refill
        // alert.
        veri.getJSONObject("courier_status").put("status_code", 4100)
        backend.ozel["GET /api/mobile/live-operations"] = MockResponse().setBody(veri.toString())
        // Advances fake time 25 s so the service reads the changed live-operations answer.
        bekle(25)
        val dolum = bildirimler.single { it.channelId == "getir_refill_alert_channel" }
        assertEquals("📦 Dolum Hazırlığı (+16 Ürün)", dolum.extras.getString(Notification.EXTRA_TITLE))
        // Tapping the notification must open the stock tab via the open_tab extra.
        assertEquals("stock", shadowOf(dolum.contentIntent).savedIntent.getStringExtra("open_tab"))
    }

    @Test
    fun serviceStopsItselfForAManagerOrWithoutASession() {
        val bos = Robolectric.buildService(LocationService::class.java).create().get()
        // With no saved session the service stops itself at once.
        assertTrue(shadowOf(bos).isStoppedBySelf)
        SessionManager.saveAuthToken(app, "yonetici-token-3", "deniz", 3, "admin")
        val yonetici = Robolectric.buildService(LocationService::class.java).create().get()
        assertTrue(shadowOf(yonetici).isStoppedBySelf)
        // Neither stopped service left a location listener registered.
        assertTrue(KonumSaglayici.dinleyiciler.isEmpty())
    }

    @Test
    fun dataMessagePostsOnItsTypesChannelAndNewTokenIsSent() {
        SessionManager.saveAuthToken(app, "kurye-token-12", "ali", 12, "courier")
        val servis = Robolectric.buildService(FcmService::class.java).create().get()
        servis.onMessageReceived(
            RemoteMessage.Builder("x@fcm").addData("tur", "dolum").addData("title", "Dolum zamanı")
                .addData("body", "Depoya dönün").addData("open_tab", "stock").build()
        )
        // A "surum" message adds no notification; single() below fails if it did.
        servis.onMessageReceived(RemoteMessage.Builder("x@fcm").addData("tur", "surum").build())
        val b = bildirimler.single()
        assertEquals(FcmService.KANAL_DOLUM, b.channelId)
        assertEquals("Depoya dönün", b.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("stock", shadowOf(b.contentIntent).savedIntent.getStringExtra("open_tab"))

        // A new FCM token must be posted with the courier's token as auth and sil set to false.
        servis.onNewToken("cihaz-1")
        bekle()
        assertEquals("POST /api/mobile/fcm-token auth=kurye-token-12 body={\"token\":\"cihaz-1\",\"sil\":false}",
            backend.istekler.single { it.contains("fcm-token") })
    }
}
