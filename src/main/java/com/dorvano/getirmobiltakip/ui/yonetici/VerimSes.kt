/*
 * Speaks Turkish text through a TextToSpeech engine bound to the application context; calls made
 * before the engine reports success are silently dropped, and kapat must be called to release it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

// Android TTS ile konuşur; aynı anahtarı 3 dk içinde tekrarlamaz.
internal class VerimSes(context: Context) {

    private var hazir = false
    private val son = HashMap<String, Long>()
    private val tts: TextToSpeech = TextToSpeech(context.applicationContext) { durum ->
        if (durum == TextToSpeech.SUCCESS) hazir = true
    }

    fun soyle(anahtar: String, metin: String) {
        if (!hazir) return
        val simdi = System.currentTimeMillis()
        // A key never spoken counts as time 0, so it always passes.
        if ((son[anahtar] ?: 0L) > simdi - 3 * 60_000L) return
        son[anahtar] = simdi
        tts.setLanguage(Locale("tr", "TR"))
        tts.speak(metin, TextToSpeech.QUEUE_ADD, null, anahtar)
    }

    fun kapat() {
        tts.stop()
        tts.shutdown()
    }
}
