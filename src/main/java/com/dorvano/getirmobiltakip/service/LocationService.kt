/*
 * Runs as a foreground service that, for a logged-in non-admin user, collects high-accuracy
 * location fixes, keeps them in a queue saved to shared preferences, and uploads them in batches.
 * It also polls live operations every 25 seconds and posts a notification that opens the stock tab
 * when the courier appears to be refilling. onCreate creates the channels, goes foreground, loads
 * the saved queue, registers location updates and schedules the first poll. Each fix goes through
 * kuyrugaEkle, then kuyruguKaydet, then kuyruguGonder. The gonderiliyor flag allows only one batch
 * upload at a time, and each successful upload triggers the next.
 */
package com.dorvano.getirmobiltakip.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.dorvano.getirmobiltakip.model.GeneralResponse
import com.dorvano.getirmobiltakip.model.LiveOperationsResponse
import com.dorvano.getirmobiltakip.model.LocationBatchRequest
import com.dorvano.getirmobiltakip.model.LocationUpdateRequest
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationService : Service() {

    /**
     * Assigned in onCreate before startLocationUpdates and onDestroy use it.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null when startLocationUpdates exits early for a missing token or an admin account, so
     * onDestroy has nothing to unregister.
     */
    private var locationCallback: LocationCallback? = null

    // --- KONUM KUYRUĞU ---
    // Gönderilemeyen noktalar buraya birikir ve toplu olarak gönderilir.
    private val gson = Gson()
    /**
     * Ordered oldest first: trimming removes from the front, and uploads take from the front.
     */
    private val kuyruk = mutableListOf<LocationUpdateRequest>()
    /**
     * True while a batch request is in flight; both Retrofit callbacks reset it, so a batch is
     * never sent twice in parallel.
     */
    private var gonderiliyor = false

    // Tek seferde en fazla bu kadar noktayı gönderiyoruz.
    companion object {
        /**
         * With 450 queued points, the uploads go out as 200, 200 and then 50, each chained on the
         * previous success.
         */
        private const val PAKET_MAX = 200
        // Kuyruk en fazla bu kadar noktaya kadar büyüyebilir
        private const val KUYRUK_MAX = 3000
        /**
         * kuyruguYukle and kuyruguKaydet must use this same preferences file and key pair.
         */
        private const val KUYRUK_ANAHTAR = "noktalar"
        private const val KUYRUK_PREFS = "konum_kuyrugu"
    }

    /**
     * Bound to the main looper, so polls run on the same thread as the location callbacks and the
     * Retrofit callbacks that touch this class's state.
     */
    private val liveOpsHandler = Handler(Looper.getMainLooper())
    private val liveOpsCheckRunnable = object : Runnable {
        override fun run() {
            checkRefillStockNotification()
            // Reschedules after every check, whether or not the previous request has finished;
            // only onDestroy stops the cycle.
            liveOpsHandler.postDelayed(this, 25 * 1000)
        }
    }
    /**
     * Makes the alert fire on entering the refill state; while the state lasts, the alert repeats
     * only after the interval in checkRefillStockNotification.
     */
    private var wasInRefillState = false
    /**
     * Starts at 0, but the first refill alert passes anyway because wasInRefillState is false.
     */
    private var lastRefillNotifyTimeMs = 0L

    override fun onCreate() {
        super.onCreate()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Channels must exist before startForeground posts a notification on them on Android O and
        // later.
        createNotificationChannels()

        // Servisi başlatırken konum tipini açıkça belirtiyoruz
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Notification id 1 is kept separate from the refill alert id 2001, so the two never
            // replace each other.
            startForeground(1, createNotification(), android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(1, createNotification())
        }

        // The saved queue is loaded before updates start, because its clear() would otherwise
        // discard fixes that had already arrived.
        kuyruguYukle()
        startLocationUpdates()

        // The first poll runs 5 seconds after start, and later polls follow every 25 seconds.
        liveOpsHandler.postDelayed(liveOpsCheckRunnable, 5 * 1000)
    }

    private fun createNotification(): android.app.Notification {
        val icon = android.graphics.BitmapFactory.decodeResource(resources, com.dorvano.getirmobiltakip.R.mipmap.ic_launcher)
        // The channel id must match the low-importance channel created in
        // createNotificationChannels.
        return NotificationCompat.Builder(this, "getir_location_channel")
            .setContentTitle("Getir Sipariş Takip")
            .setContentText("Sipariş ve stok takibi aktif")
            .setSmallIcon(com.dorvano.getirmobiltakip.R.drawable.ic_app_logo_foreground)
            .setLargeIcon(icon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    private fun createNotificationChannels() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            // Konum kanalı düşük öncelikli
            val locChannel = NotificationChannel("getir_location_channel", "Konum Servisi", NotificationManager.IMPORTANCE_LOW)

            // Doluma düştüğünüzde bildirim gönderen yüksek öncelikli kanal
            val refillChannel = NotificationChannel("getir_refill_alert_channel", "Depo Dolum Bildirimleri", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Doluma düştüğünüzde almanız gereken ürünleri bildirir"
                enableVibration(true)
            }

            manager?.createNotificationChannel(locChannel)
            manager?.createNotificationChannel(refillChannel)
        }
    }

    /**
     * Returns without a request when there is no token or the account is an admin.
     */
    private fun checkRefillStockNotification() {
        val token = SessionManager.getToken(this)
        if (token.isNullOrEmpty()) return

        // Sadece Kurye hesapları için stok tetikleyicisini çalıştır (Admin bildirimi almasın)
        if (SessionManager.isAdmin(this)) return

        RetrofitClient.instance.getLiveOperations(token).enqueue(object : Callback<LiveOperationsResponse> {
            override fun onResponse(call: Call<LiveOperationsResponse>, response: Response<LiveOperationsResponse>) {
                val data = response.body()
                // An unsuccessful response leaves the refill state and the timer unchanged.
                if (response.isSuccessful && data != null && data.success) {
                    val courier = data.courier_status
                    val inventory = data.vehicle_inventory

                    // When courier is missing, the code is 0 and the name is empty, so only the
                    // refill urgency can mark refilling.
                    val statusCode = courier?.status_code ?: 0
                    val statusName = courier?.status ?: ""
                    val statusLower = statusName.lowercase()
                    val urgency = inventory?.refill_urgency ?: "OK"

                    // Doluma düştüğünüzü doğrulayacak tüm dinamik durum kodları ve isimleri:
                    val isDoluma = statusCode in listOf(4000, 4100, 4200, 600) ||
                            urgency == "REFILLING" ||
                            statusLower.contains("depo") ||
                            statusLower.contains("dolum") ||
                            statusLower.contains("dönüyor")

                    val now = System.currentTimeMillis()
                    // 15 × 60 × 1000 = 900000 ms.
                    val notifyIntervalMs = 15 * 60 * 1000L // Her 15 dakikada bir uyarı tazelensin

                    // Example: the first refilling poll notifies; a poll 10 minutes later is
                    // skipped; a poll 16 minutes later notifies again. A single non-refilling poll
                    // resets the state, so re-entering refilling notifies at once.
                    if (isDoluma && (!wasInRefillState || (now - lastRefillNotifyTimeMs) > notifyIntervalMs)) {
                        wasInRefillState = true
                        lastRefillNotifyTimeMs = now

                        // A null inventory or a null list gives an empty list, and the alert then
                        // uses the generic text.
                        val refillList = inventory?.refill_prep_list ?: emptyList()
                        var needCount = 0
                        val productsList = refillList.map {
                            // need_to_load wins when positive, otherwise needed, otherwise 0; e.g.
                            // need_to_load 0 and needed 3 gives +3.
                            val amount = if (it.need_to_load > 0) it.need_to_load else (it.needed ?: 0)
                            needCount += amount
                            "${it.name} (+$amount)"
                        }

                        // The preview repeats the amount rule for the first three items only,
                        // while needCount still sums every item.
                        val message = if (productsList.isNotEmpty()) {
                            // Listenin yalnızca ilk 3 ürünü önizleme olarak gösterilir
                            "Almanız gereken ürünleri görmek için tıklayın: ${refillList.take(3).joinToString(", ") { "${it.name} (+${if (it.need_to_load > 0) it.need_to_load else (it.needed ?: 0)})" }}"
                        } else {
                            "Almanız gereken ürünleri görmek için tıklayın."
                        }

                        // Amounts of +2, +3 and +5 give "+10 Ürün"; a total of 0 uses the plain
                        // title.
                        val title = if (needCount > 0) "📦 Dolum Hazırlığı (+$needCount Ürün)" else "📦 Depo Dolum Bildirimi"

                        // Stok sekmesini açan bildirimi gönder
                        sendStockTabNotification(2001, title, message)
                    } else if (!isDoluma) {
                        // Reached only when not refilling; a refilling poll inside the interval
                        // changes nothing.
                        wasInRefillState = false
                    }
                }
            }
            // Failures are ignored; the next 25-second tick tries again.
            override fun onFailure(call: Call<LiveOperationsResponse>, t: Throwable) { }
        })
    }

    /**
     * id serves as both the PendingIntent request code and the notification id, so reposting 2001
     * replaces the earlier alert and FLAG_UPDATE_CURRENT refreshes its extras.
     */
    private fun sendStockTabNotification(id: Int, title: String, message: String) {
        try {
            val intent = Intent(this, com.dorvano.getirmobiltakip.MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP hands the intent to an existing MainActivity on top of
                // the stack instead of stacking a new one; "open_tab" carries the value "stock".
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_tab", "stock")
            }
            val pendingIntent = PendingIntent.getActivity(
                this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val largeIcon = android.graphics.BitmapFactory.decodeResource(resources, com.dorvano.getirmobiltakip.R.mipmap.ic_launcher)
            val builder = NotificationCompat.Builder(this, "getir_refill_alert_channel")
                .setSmallIcon(com.dorvano.getirmobiltakip.R.drawable.ic_app_logo_foreground)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Any exception during building or posting is printed and the alert is dropped.
            manager.notify(id, builder.build())
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Stops the service before registering a callback when there is no token or the account is an
     * admin.
     */
    private fun startLocationUpdates() {
        val token = SessionManager.getToken(this)

        if (token.isNullOrEmpty() || SessionManager.isAdmin(this)) {
            stopSelf()
            return
        }

        // --- KONUM AYARLARI ---
        // Yüksek doğruluk; en az 10 sn arayla ve 8 metrelik değişimde güncellenir.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 15000L)
            .setMinUpdateIntervalMillis(10000L)
            .setMinUpdateDistanceMeters(8.0f)
            .build()

        // Requests a 15 s interval, accepts updates as close as 10 s apart, and skips moves under
        // 8 metres.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Aralıktaki tüm konum noktalarını al
                val konumlar = locationResult.locations
                // One result can hold several fixes, and all of them are queued in order.
                if (konumlar.isNotEmpty()) {
                    kuyrugaEkle(konumlar)
                }
            }
        }

        // Güncellemeleri başlat
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
    }

    /**
     * Reads the current charge as a percentage.
     */
    private fun pilSeviyesi(): Int {
        val bm = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    private fun kuyrugaEkle(konumlar: List<Location>) {
        // A single battery reading is stamped on every fix in this call.
        val pil = pilSeviyesi()
        konumlar.forEach { location ->
            kuyruk.add(
                LocationUpdateRequest(
                    lat = location.latitude,
                    lng = location.longitude,
                    battery = pil,
                    speed = location.speed,
                    time = location.time,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null
                )
            )
        }

        // Kuyruğun kontrolsüzce büyümesini önle: en eski noktaları at.
        while (kuyruk.size > KUYRUK_MAX) {
            // With 2999 queued and 5 new, the size reaches 3004 and the 4 oldest points are
            // removed.
            kuyruk.removeAt(0)
        }

        // Saved before the upload starts, so queued points survive if the process is killed
        // mid-request.
        kuyruguKaydet()
        kuyruguGonder()
    }

    private fun kuyruguGonder() {
        // Points added while a batch is in flight wait for the next fix or for the chained send
        // after a success.
        if (gonderiliyor || kuyruk.isEmpty()) return

        val token = SessionManager.getToken(this)
        // The session is checked again because it may have ended since the service started;
        // without one, the service stops itself.
        if (token.isNullOrEmpty() || SessionManager.isAdmin(this)) {
            stopSelf()
            return
        }

        // A copied snapshot, so later appends or front trimming cannot change the batch being
        // sent.
        val paket = kuyruk.take(PAKET_MAX).toList()
        gonderiliyor = true

        RetrofitClient.instance.updateLocationBatch(token, LocationBatchRequest(paket, pilSeviyesi()))
            .enqueue(object : Callback<GeneralResponse> {
                override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                    gonderiliyor = false
                    if (response.isSuccessful) {
                        // Gönderilen paketi kuyruktan düş (kuyruk boyutunu aşmadan)
                        kuyruk.removeAll { k -> paket.any { it === k } }
                        kuyruguKaydet()
                        // Kalan varsa hemen bir sonrakini gönder
                        if (kuyruk.isNotEmpty()) kuyruguGonder()
                    } else {
                        // The batch stays queued, and nothing retries until the next fix calls
                        // kuyrugaEkle.
                        Log.e("LocationService", "Konum gönderimi başarısız: ${response.code()} - ${response.message()}")
                    }
                }

                override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                    // Bağlantı yok veya sunucu hatalı: paket kuyrukta kalır, sonraki gönderimde yeniden denenir.
                    gonderiliyor = false
                    // As with an HTTP error, the next retry waits for the next incoming fix.
                    Log.e("LocationService", "Konum gönderimi ağ hatası: ${t.message}", t)
                }
            })
    }

    /**
     * Keeps only the newest 3000 saved points; unreadable JSON is caught and the queue is left as
     * it was.
     */
    private fun kuyruguYukle() {
        try {
            val json = getSharedPreferences(KUYRUK_PREFS, MODE_PRIVATE).getString(KUYRUK_ANAHTAR, null)
            if (json != null) {
                val tip = object : TypeToken<List<LocationUpdateRequest>>() {}.type
                val kaydedilen: List<LocationUpdateRequest>? = gson.fromJson(json, tip)
                if (kaydedilen != null) {
                    kuyruk.clear()
                    kuyruk.addAll(kaydedilen.takeLast(KUYRUK_MAX))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rewrites the whole queue each time; apply() writes to disk asynchronously.
     */
    private fun kuyruguKaydet() {
        try {
            getSharedPreferences(KUYRUK_PREFS, MODE_PRIVATE).edit()
                .putString(KUYRUK_ANAHTAR, gson.toJson(kuyruk)).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending poll runnable.
        liveOpsHandler.removeCallbacksAndMessages(null)
        // Unregisters only when startLocationUpdates registered a callback.
        if (locationCallback != null) { fusedLocationClient.removeLocationUpdates(locationCallback!!) }
    }

    override fun onBind(intent: Intent?): IBinder? = null
    /**
     * START_STICKY lets the system recreate the service after it is killed, and onCreate then
     * reloads the saved queue.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
