/*
 * Wraps reads and writes of Compose MutableState values used by the admin notification screens,
 * and starts one network request. Each writer replaces a state's whole value, which is what lets
 * Compose readers of that state recompose. The states belong to the caller, and the object keeps
 * none of its own. loadZamanli sends the token to getZamanli through RetrofitClient. Any HTTP
 * reply is handed to the ZamanliYanitIsleyici, while a transport failure becomes an error message
 * in the result state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.BildirimKutusuResponse
import com.dorvano.getirmobiltakip.model.ZamanliBildirim
import com.dorvano.getirmobiltakip.model.ZamanliResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AdminBildirimKutusuKt {

    private fun writeZamanliText(state: MutableState<String>, value: String) {
        state.value = value
    }

    internal fun writeZamanliList(state: MutableState<List<ZamanliBildirim>>, value: List<ZamanliBildirim>) {
        state.value = value
    }

    /**
     * The Boolean in the pair flags an error, as onFailure stores true with its message; null is
     * accepted and stored as is.
     */
    internal fun writeZamanliResult(state: MutableState<Pair<String, Boolean>?>, value: Pair<String, Boolean>?) {
        state.value = value
    }

    private fun readZamanliText(state: MutableState<String>): String = state.value

    // Loads the scheduled notifications; the response goes to cevap, a failure to the result state.
    internal fun loadZamanli(
        token: String,
        cevap: ZamanliYanitIsleyici,
        resultDelegate: MutableState<Pair<String, Boolean>?>
    ) {
        // The call is asynchronous, so this returns before either callback runs.
        RetrofitClient.instance
            .getZamanli(token)
            .enqueue(object : Callback<ZamanliResponse> {
                override fun onResponse(call: Call<ZamanliResponse>, response: Response<ZamanliResponse>) {
                    // Retrofit calls this for every HTTP status, not only 2xx, so the handler's al
                    // has to check the response itself.
                    cevap.al(response)
                }

                override fun onFailure(call: Call<ZamanliResponse>, t: Throwable) {
                    // If t.message is null, the template inserts the text null after the prefix.
                    writeZamanliResult(resultDelegate, "Bağlantı hatası: ${t.message}" to true)
                }
            })
    }

    private fun writeBildirimKutusuResponse(state: MutableState<BildirimKutusuResponse>, value: BildirimKutusuResponse) {
        state.value = value
    }

    internal fun writeSessizeAlText(state: MutableState<String?>, value: String?) {
        state.value = value
    }

    private fun writeZamanliString(state: MutableState<String>, value: String) {
        state.value = value
    }

    internal fun writeAyarResult(state: MutableState<Pair<String, Boolean>?>, value: Pair<String, Boolean>?) {
        state.value = value
    }

    private fun writeAyarTitle(state: MutableState<String>, value: String) {
        state.value = value
    }

    private fun writeAyarSubtitle(state: MutableState<String>, value: String) {
        state.value = value
    }

    /**
     * Unlike writeZamanliResult, this takes a non-null Pair state, so the nullable result state
     * cannot be passed here.
     */
    private fun readZamanliResult(state: MutableState<Pair<String, Boolean>>): Pair<String, Boolean> = state.value

    private fun readZamanliList(state: MutableState<List<ZamanliBildirim>>): List<ZamanliBildirim> = state.value

    internal fun readZamanliString(state: MutableState<String>): String = state.value

    internal fun writeAyarValue(state: MutableState<String>, value: String) {
        state.value = value
    }

    private fun writeAyarKey(state: MutableState<String>, value: String) {
        state.value = value
    }

    internal fun writeAyarSet(state: MutableState<Set<String>>, value: Set<String>) {
        state.value = value
    }

    /**
     * Replacing the map rather than mutating it in place is what makes the change visible to
     * readers of the state.
     */
    internal fun writeAyarMap(state: MutableState<Map<String, String>>, value: Map<String, String>) {
        state.value = value
    }

    private fun writeBildirimKutusuFilter(state: MutableState<String>, value: String) {
        state.value = value
    }

    /**
     * Like the other writers, this only assigns the value and does no filtering itself.
     */
    private fun writeBildirimKutusuQuery(state: MutableState<String>, value: String) {
        state.value = value
    }
}
