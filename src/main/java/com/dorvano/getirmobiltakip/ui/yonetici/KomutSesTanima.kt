/*
 * Wraps the platform SpeechRecognizer for Compose. One recognizer is created per context, and a
 * listener forwards only final results to the latest callback. A stable lambda starts a free-form
 * session in Turkish. The recognizer is destroyed when the composable leaves or the context
 * changes, so the returned lambda is only meant to be called while the caller is composed.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/**
 * Android'in SpeechRecognizer'ı ile sesli komut: dönen işlev dinlemeyi başlatır,
 * tanınan ilk metin [onMetin]'e verilir. Hata ya da boş sonuçta bir şey çağrılmaz.
 */
@Composable
fun rememberSesTanima(onMetin: (String) -> Unit): () -> Unit {
    val context = LocalContext.current
    // The listener reads the callback through this state, so a new onMetin from a later
    // recomposition is used without registering the listener again.
    val geriCagri = rememberUpdatedState(onMetin)
    val tanima = remember(context) { SpeechRecognizer.createSpeechRecognizer(context) }
    DisposableEffect(tanima) {
        tanima.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // Only the first candidate is used. It is trimmed, and blank text is dropped
                // before it reaches the callback.
                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }
                    ?.let { geriCagri.value(it) }
            }
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onError(error: Int) {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        onDispose { tanima.destroy() }
    }
    // This is remembered on tanima, so callers get the same lambda instance on every
    // recomposition.
    return remember(tanima) {
        {
            tanima.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR"),
            )
        }
    }
}
