package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Alt gezinmede sekme seçimi (Geçmiş sekmesinde detay sıfırlama). */
class KuryeSekmeTiklama(private val index: Int, private val menu: MutableState<String>, private val sekme: MutableIntState, private val kazancAlt: MutableIntState) :
    () -> Unit {
    override operator fun invoke(): Unit {
        // The Geçmiş tab clears the menu, the open detail and the search text before switching.
        if (index == 4) {
            kuryeKabukMenuAyarla(menu, null)
            KuryeDurum.gecmisDetay.value = null
            KuryeDurum.gecmisAra.value = ""
        }
        // Açık sekmeye yeniden dokunulursa kazanç alt sekmesi başa döner
        if (index == 2 && kuryeKabukSekme(sekme) == 2) kuryeKabukKazancAlt(kazancAlt, 0)
        // The tab is set after the checks, so kuryeKabukSekme above still sees the previously open
        // tab.
        kuryeKabukSekmeSec(sekme, index)
    }
}
