package com.dorvano.getirmobiltakip

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dorvano.getirmobiltakip.model.SessionManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GirisTest {
    /**
     * No role is given, so no session is saved beforehand and the app opens on the login form.
     */
    @get:Rule
    val app = Uygulama("yonetici")

    private fun girisYap(sifre: String) {
        app.compose.onNodeWithText("Kullanıcı adı").performTextInput("deniz")
        app.compose.onNodeWithText("Şifre").performTextInput(sifre)
        app.compose.onNodeWithText("Giriş Yap").performClick()
        // Waits so the login request can come back and the screen can move on before anything is
        // checked.
        app.bekle()
    }

    @Test
    fun loginSavesTheSessionAndLeavesForTheRoleRoute() {
        girisYap("1234")
        // The log entry holds method, path and JSON body, so a substring check confirms the typed
        // password was sent.
        assertTrue(app.backend.istekler.any { it.startsWith("POST /api/mobile/login") && "\"password\":\"1234\"" in it })
        val ctx = app.compose.activity
        assertEquals("yonetici-token-3", SessionManager.getToken(ctx))
        assertTrue(SessionManager.isAdmin(ctx))
        // No "Giriş Yap" node remains, which shows the app has left the login screen.
        assertEquals(0, app.compose.onAllNodesWithText("Giriş Yap").fetchSemanticsNodes().size)
    }

    @Test
    fun refusedLoginShowsTheServerMessage() {
        // This override makes the login call fail with 401 and a JSON message, which the screen
        // must show as given.
        app.backend.ozel["POST /api/mobile/login"] =
            MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Kullanıcı adı veya şifre hatalı"}""")
        girisYap("yanlis")
        app.compose.onNodeWithText("Kullanıcı adı veya şifre hatalı").assertExists()
        // A refused login must leave no token behind.
        assertEquals(null, SessionManager.getToken(app.compose.activity))
    }

    @Test
    fun emptyPasswordKeepsTheButtonDisabled() {
        app.compose.onNodeWithText("Kullanıcı adı").performTextInput("deniz")
        // With only a user name the button is disabled, so the click must not send anything.
        app.compose.onNodeWithText("Giriş Yap").assertIsNotEnabled().performClick()
        app.bekle()
        assertTrue(app.backend.istekler.none { "login" in it })
    }

    @Test
    fun updateDialogDownloadsTheApkAndHandsItToTheInstaller() {
        app.bekle()
        app.gorunur("Yeni sürüm: v1.1", "Komuta merkezine saatlik grafik eklendi.")
        app.tikla("Hemen İndir")
        app.gorunur("İndiriliyor...")
        val ctx = app.compose.activity
        val dm = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The shadow of the first enqueued request gives its URI, which must be the APK address
        // from the app-info data.
        assertEquals("http://127.0.0.1:9/guncelleme.apk", shadowOf(shadowOf(dm).getRequest(0)).uri.toString())
        // Stands for DownloadManager reporting the download as done, which should make the app
        // start the installer.
        ctx.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        app.bekle()
        // The installer is expected as an activity start with the APK MIME type and a FileProvider
        // content URI for the downloaded file.
        val kur = shadowOf(ctx.application).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", kur.type)
        assertEquals("content://com.dorvano.getirmobiltakip.fileprovider/indirilen/guncelleme.apk", kur.data.toString())
    }
}
