/*
 * Sends a confirmed batch of (row, quantity) pairs to the server and reflects the outcome in
 * Compose state owned by the caller. invoke clears the confirmation, builds one TasimaKalem per
 * pair, raises the sending flag and launches a coroutine in the given scope. Mode "yukle" calls
 * postAracaYukle, and any other mode calls postAractanCek. The response goes into sonucState, and
 * the sending flag is lowered at the end.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Onaylanan taşıma isteğini API'ye gönderir. */
internal class TasimaOnayGonder(
    private val liste: List<Pair<Satir, Int>>,
    private val kapsam: CoroutineScope,
    private val onayState: MutableState<List<Pair<Satir, Int>>?>,
    private val secilenRaf: SnapshotStateMap<String, String>,
    private val secilenHedef: SnapshotStateMap<String, String>,
    private val modState: MutableState<String>,
    private val gonderiliyorState: MutableState<Boolean>,
    private val token: String,
    private val context: Context,
    private val adetler: SnapshotStateMap<String, Int>,
    private val plakaState: MutableState<String>,
    private val sonucState: MutableState<TasimaYanit?>,
    private val yenileState: MutableState<Int>,
) : (() -> Unit) {
    override fun invoke() {
// The confirmation is cleared first, so it is gone even if building the items below throws.
onayState.value = null
                                            // kaynaklar.first() throws on a row with no sources,
                                            // before the sending flag is raised. In "yukle" mode
                                            // the source is the selection under satir.anahtar,
                                            // then the first source's raf, then an empty string.
                                            // In other modes the source is the first source's raf,
                                            // and the target falls back from the selection to
                                            // satir.hedef to the fixed string.
                                            val kalemler = liste.map { (satir, m) ->
                                                if (modState.value == "yukle")
                                                    TasimaKalem(
                                                        satir.id, m, satir.ad,
                                                        fromLocationBarcode = secilenRaf[satir.anahtar]
                                                            ?: satir.kaynaklar.first().raf ?: ""
                                                    )
                                                else
                                                    TasimaKalem(
                                                        satir.id, m, satir.ad,
                                                        fromLocationBarcode = satir.kaynaklar.first().raf ?: "",
                                                        toShelf = secilenHedef[satir.anahtar]
                                                            ?: satir.hedef ?: "RAF.TEK.K1.S1"
                                                    )
                                            }
                                            // It is set before launch and cleared only at the end
                                            // of the coroutine, so it stays true for the whole
                                            // request.
                                            gonderiliyorState.value = true
                                            kapsam.launch {
                                                try {
                                                    // The plate is read when the coroutine runs, not
                                                    // when this object was built.
                                                    val istek = TasimaIstek(plakaState.value, kalemler)
                                                    val resp = if (modState.value == "yukle"
                                                    ) RetrofitClient.instance.postAracaYukle(
                                                        token,
                                                        istek
                                                    )
                                                    else RetrofitClient.instance.postAractanCek(token, istek)
                                                    val yanit = resp.body()
                                                    // Retrofit gives a null body for non-2xx statuses;
                                                    // that case is reported with the HTTP code and
                                                    // leaves sonucState unchanged.
                                                    if (yanit == null) {
                                                        Toast.makeText(
                                                            context,
                                                            "Sunucu hatası (${resp.code()})",
                                                            Toast.LENGTH_LONG
                                                        ).show()
                                                    } else {
                                                        sonucState.value = yanit
                                                        // kismi is nullable, so only an explicit true counts
                                                        // as partial. Either case empties every quantity and
                                                        // increments yenileState.
                                                        if (yanit.success || yanit.kismi == true) {
                                                            adetler.clear()
                                                            yenileState.value++
                                                        }
                                                        // The success toast appears only for full success; a
                                                        // partial result is shown just through sonucState.
                                                        if (yanit.success) Toast.makeText(
                                                            context,
                                                            "✅ ${yanit.ozet}",
                                                            Toast.LENGTH_LONG
                                                        ).show()
                                                    }
                                                } catch (e: Exception) {
                                                    Toast.makeText(
                                                        context,
                                                        "Bağlantı hatası: ${e.message}",
                                                        Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                                // This runs after both response branches and after a
                                                // caught exception, so the flag is lowered either
                                                // way.
                                                gonderiliyorState.value = false
                                            }
    }
}
