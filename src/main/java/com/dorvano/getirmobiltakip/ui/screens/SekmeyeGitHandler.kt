/*
 * Adapts sekmeyeGit to a two-argument callback by capturing the seven state holders it takes, so
 * callers pass only hedef and detay.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SekmeyeGitHandler(
    private val anaSekme: MutableState<Int>,
    private val sipAlt: MutableState<Int>,
    private val kurAlt: MutableState<Int>,
    private val kuryeDetay: MutableState<String?>,
    private val depoAlt: MutableState<Int>,
    private val digerSayfa: MutableState<String?>,
    private val urunHataKayit: MutableState<String?>,
) : (String, String?) -> Unit {
    /**
     * Both arguments, including a null detay, go to sekmeyeGit unchanged, after the captured
     * states.
     */
    override fun invoke(hedef: String, detay: String?) {
        sekmeyeGit(
            anaSekme,
            sipAlt,
            kurAlt,
            kuryeDetay,
            depoAlt,
            digerSayfa,
            urunHataKayit,
            hedef,
            detay
        )
    }
}
