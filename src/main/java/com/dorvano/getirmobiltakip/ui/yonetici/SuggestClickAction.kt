/*
 * Handles a click that asks the server for a suggested reply: it sets the busy flag, launches the
 * request in the given scope, then clears the flag and either writes the returned text into the
 * message state or shows the failure in a toast.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SuggestClickAction(
    private val kapsam: CoroutineScope,
    private val yzCalisiyor: MutableState<Boolean>,
    private val context: Context,
    private val token: String,
    private val k: UhKayit,
    private val yeniMesaj: MutableState<String>
) : () -> Unit {
    /**
     * Set before launching so the label turns busy at once.
     */
    override fun invoke() { yzCalisiyor.value = true
                            kapsam.launch {
                                val (y, err) = yIstek {
                                    // A null case_id is sent as an empty string, and the trimmed
                                    // current draft is sent as niyet.
                                    RetrofitClient.uzun.postYzSfCevap(
                                        token, mapOf(
                                            "case_id" to (k.case_id ?: ""),
                                            "niyet" to yeniMesaj.value.trim()
                                        ))
                                }
                                // Cleared on every outcome, before the result is checked.
                                yzCalisiyor.value = false
                                when {
                                    // A success with null or blank metin counts as a failure, so
                                    // an empty reply never wipes the draft.
                                    y != null && y.success && !y.metin.isNullOrBlank() -> {
                                        yeniMesaj.value = y.metin
                                        Toast.makeText(context, "\uD83E\uDD16 Öneri yazıldı — okuyup düzenleyin, gönderim sizde.", Toast.LENGTH_LONG).show()
                                    }
                                    else -> Toast.makeText(context, "\u26A0\uFE0F " + (y?.message ?: err ?: "öneri alınamadı"), Toast.LENGTH_LONG).show()
                                }
                            } }
}
