package com.dorvano.getirmobiltakip.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dorvano.getirmobiltakip.MainActivity
import com.dorvano.getirmobiltakip.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService : FirebaseMessagingService() {

    companion object {
        // Android 8.0+ bildirimleri kullanıcının görebilmesi için "Kanal" sistemi ister.
        // Dolum, güncelleme ve sipariş uyarılarını karıştırmamak için ayrı kanallar açıyoruz.
        const val KANAL_DOLUM = "getir_refill_alert_channel"
        const val KANAL_SURUM = "getir_update_channel"
        const val KANAL_SIPARIS = "getir_order_channel"
        // KRİTİK ALARM: kurye girişi yok / oturum bozuk / sistem kritik durumlarının kanalı.
        // Alarm sesiyle çalar, "Rahatsız Etme" ayarını geçer (setBypassDnd) ve
        // kilit ekranında görünür.
        const val KANAL_KRITIK = "getir_kritik_alarm"

        /**
         * Bildirim kanallarını yaratır. Android kanalı bir kere oluşturur;
         * sonradan tekrar çağırmak güvenlidir.
         */
        fun kanallariOlustur(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mgr = context.getSystemService(NotificationManager::class.java) ?: return
                mgr.createNotificationChannel(
                    NotificationChannel(KANAL_DOLUM, "Depo Dolum Bildirimleri",
                        NotificationManager.IMPORTANCE_HIGH).apply {
                        description = "Doluma düştüğünüzde almanız gereken ürünleri bildirir"
                        enableVibration(true)
                    }
                )
                mgr.createNotificationChannel(
                    NotificationChannel(KANAL_SURUM, "Uygulama Güncellemeleri",
                        NotificationManager.IMPORTANCE_DEFAULT).apply {
                        description = "Yeni uygulama sürümü yayınlandığında haber verir"
                    }
                )
                mgr.createNotificationChannel(
                    NotificationChannel(KANAL_SIPARIS, "Sipariş Uyarıları",
                        NotificationManager.IMPORTANCE_HIGH).apply {
                        description = "Geciken siparişler ve araç stoğu yetersizliği uyarıları"
                        enableVibration(true)
                    }
                )
                // Kritik alarm kanalı: bildirim sesi değil, ALARM sesi; yoksa bildirim sesi.
                val alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                    ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                mgr.createNotificationChannel(
                    NotificationChannel(KANAL_KRITIK, "Kritik Alarm (acil durum)",
                        NotificationManager.IMPORTANCE_HIGH).apply {
                        description = "Kurye girişi yok, Getir oturumu bozuk, sistem kritik: telefon sessizdeyken de alarm sesiyle çalar"
                        enableVibration(true)
                        vibrationPattern = longArrayOf(0, 900, 400, 900, 400, 900)
                        setSound(alarmUri, AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                        setBypassDnd(true)
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
                )
            }
        }
    }

    /**
     * Firebase cihazın token'ını yenilediğinde tetiklenir.
     * Yeni token, kayıtlı oturum için backend'e gönderilir.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FcmKayit.gonder(applicationContext, token, deleted = false)
    }

    /**
     * Gelen push mesajlarını bildirime çevirir. Başlık yoksa bildirim gösterilmez.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val baslik = message.notification?.title ?: message.data["title"] ?: return
        val icerik = message.notification?.body ?: message.data["body"] ?: ""
        // Bildirimde kanal yoksa türe göre seçilir; bilinmeyen türler sipariş kanalına düşer.
        val kanal = message.notification?.channelId ?: kanalAdi(message.data["tur"])
        // Tag türe göre verilir: aynı türden yeni bildirim öncekinin yerini alır,
        // farklı türler birbirinin üstüne yazmaz.
        val etiket = message.notification?.tag ?: message.data["tur"] ?: "genel"
        // Kanallar henüz yoksa oluşturulur.
        kanallariOlustur(this)

        val dokunmaIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Açılacak sekme ve vaka bilgisi varsa aktiviteye aktarılır.
            message.data["open_tab"]?.let { putExtra("open_tab", it) }
            message.data["case_id"]?.let { putExtra("case_id", it) }
        }
        val bekleyenIntent = PendingIntent.getActivity(
            this, etiket.hashCode(), dokunmaIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val bildirim = NotificationCompat.Builder(this, kanal)
            .setSmallIcon(R.drawable.ic_app_logo_foreground)
            .setContentTitle(baslik)
            .setContentText(icerik)
            .setStyle(NotificationCompat.BigTextStyle().bigText(icerik))
            // Kritik kanal en yüksek öncelik ve ALARM kategorisini kullanır;
            // diğerleri yüksek öncelikli mesaj olarak gösterilir.
            .setPriority(if (kanal == KANAL_KRITIK)
                NotificationCompat.PRIORITY_MAX
            else NotificationCompat.PRIORITY_HIGH)
            .setCategory(if (kanal == KANAL_KRITIK)
                NotificationCompat.CATEGORY_ALARM
            else NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(bekleyenIntent)
            .build()

        // Gösterim sırasında hata olursa yalnızca loglanır.
        try {
            val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mgr.notify(etiket, 3001, bildirim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun kanalAdi(tur: String?): String = when (tur) {
        "dolum" -> KANAL_DOLUM
        "surum" -> KANAL_SURUM
        else    -> KANAL_SIPARIS
    }
}
