package com.dorvano.getirmobiltakip

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.platform.app.InstrumentationRegistry
import com.dorvano.getirmobiltakip.ui.kurye.KuryeDurum
import com.dorvano.getirmobiltakip.ui.yonetici.YKilit
import com.dorvano.getirmobiltakip.ui.yonetici.YTemaTercihi
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import androidx.test.core.app.ApplicationProvider
import com.dorvano.getirmobiltakip.model.SessionManager
import java.io.File
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubs.Backend

/** One backend stand-in a sandbox: RetrofitClient keeps the first base URL it reads. */
object TestSunucu {
    val backend: Backend by lazy { Backend.baslat(File("stubs/data/kurye")) }
}

/**
 * MainActivity as a user starts it: the backend stand-in answers from stubs/data/[veri], the
 * permissions are granted, and with [rol] a session is saved first, as a past login leaves it.
 * With [anaIplik] code after a request goes on in the main thread, as on a device (a Toast needs
 * its looper; see Backend.anaIplikte).
 */
class Uygulama(private val veri: String, private val rol: String? = null, private val anaIplik: Boolean = false) : TestRule {
    val backend = TestSunucu.backend
    val compose = createAndroidComposeRule<MainActivity>()

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            backend.veri = File("stubs/data/$veri")
            backend.istekler.clear()
            backend.ozel.clear()
            // The app's singletons outlive a test in the same sandbox.
            KuryeDurum.temizle()
            MainActivity.pendingOpenTab.value = null
            YTemaTercihi.secim.value = null
            // As after the manager has unlocked the panel once.
            YKilit.kilitli.value = false
            YKilit.arkaPlanZamani = 0
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
            )
            rol?.let { SessionManager.saveAuthToken(app, "$it-token", it, 7, it) }
            val onceki = if (anaIplik) backend.anaIplikte() else null
            try {
                compose.apply(base, description).evaluate()
            } finally {
                if (anaIplik) {
                    // Calls still waiting on the looper run now, so OkHttp does not count them as running.
                    shadowOf(Looper.getMainLooper()).idle()
                    backend.anaIplikte(onceki)
                }
            }
        }
    }

    /** Answers [istek] ("GET /path") with its data file as [duzenle] changes it. */
    fun degistir(istek: String, duzenle: (JSONObject) -> Unit) {
        val (yontem, yol) = istek.split(" ")
        val json = JSONObject(File(backend.veri, "$yontem$yol.json").readText()).also(duzenle)
        backend.ozel[istek] = MockResponse().setBody(json.toString())
    }

    fun tikla(metin: String) {
        val eslesen = hasText(metin) or hasContentDescription(metin)
        gelene(eslesen)
        compose.onAllNodes(eslesen).onFirst().performClick()
        bekle()
    }

    fun gorunur(vararg metinler: String) = metinler.forEach {
        gelene(hasText(it, substring = true))
        compose.onAllNodesWithText(it, substring = true).onFirst().assertExists()
    }

    /** No node shows [metin] (with [parca], anywhere in its text). */
    fun yok(metin: String, parca: Boolean = false) =
        assertEquals(0, compose.onAllNodesWithText(metin, substring = parca).fetchSemanticsNodes().size)

    /** The text field with that label. */
    fun alan(etiket: String) = compose.onAllNodes(hasSetTextAction() and hasText(etiket)).onFirst()

    /** The last request that starts with [bas] ("GET /path"). */
    fun istek(bas: String) = backend.istekler.last { it.startsWith(bas) }

    /** Gives a slow answer up to 5 s to bring [eslesen] on screen (the assertion that follows says what is missing). */
    private fun gelene(eslesen: SemanticsMatcher) =
        runCatching { compose.waitUntil(5_000) { compose.onAllNodes(eslesen).fetchSemanticsNodes().isNotEmpty() } }

    /** The colour a Text is drawn with. */
    fun renk(metin: String): Color {
        val sonuc = mutableListOf<TextLayoutResult>()
        compose.onAllNodesWithText(metin).onFirst().fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(sonuc)
        return sonuc.single().layoutInput.style.color
    }

    /** A new intent to the running MainActivity, as a notification tap gives. */
    fun intent(vararg ekler: Pair<String, String>) {
        val i = Intent(compose.activity, MainActivity::class.java)
        ekler.forEach { (k, v) -> i.putExtra(k, v) }
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, i) }
        bekle()
    }

    /** Lets the backend's answers arrive and the screen settle. */
    fun bekle() {
        repeat(20) {
            Thread.sleep(25)
            compose.waitForIdle()
        }
    }
}
