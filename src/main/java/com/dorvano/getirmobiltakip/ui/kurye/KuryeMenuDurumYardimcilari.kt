/*
 * Each private top-level function here either returns the current value of a Compose state holder
 * passed in by the caller or assigns a new value to it. The functions keep no state of their own,
 * so the caller creating and owning each holder decides which screen sees the change. Being
 * private, they are visible only inside this file.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AppInfoData
import com.dorvano.getirmobiltakip.model.HistoryStats
import com.dorvano.getirmobiltakip.model.OrderSummary

// Small top-level helpers that read or write the Compose state holders of the
// password, menu, order history, fuel and shift screens.
private fun sifreEkraniReadPassword(state: MutableState<String>): String = state.value

private fun sifreEkraniReadFlag(state: MutableState<Boolean>): Boolean = state.value

private fun sifreEkraniSetFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same body as sifreEkraniReadFlag; which state it reads depends only on the argument.
 */
private fun sifreEkraniReadToggle(state: MutableState<Boolean>): Boolean = state.value

private fun sifreEkraniSetToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Passing null clears the stored info.
 */
private fun kuryeMenuEkraniSetInfo(state: MutableState<AppInfoData?>, value: AppInfoData?) {
    state.value = value
}

private fun gecmisEkraniSetLabel(state: MutableState<String>, value: String) {
    state.value = value
}

private fun gecmisEkraniSetValue(state: MutableState<String?>, value: String?) {
    state.value = value
}

/**
 * Replaces the whole list; changing a list in place would not be seen as a state write.
 */
private fun gecmisEkraniSetOrders(state: MutableState<List<OrderSummary>>, value: List<OrderSummary>) {
    state.value = value
}

private fun gecmisEkraniSetStats(state: MutableState<HistoryStats?>, value: HistoryStats?) {
    state.value = value
}

private fun yakitEkraniSetText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun yakitEkraniSetAmount(state: MutableState<String>, value: String) {
    state.value = value
}

private fun yakitEkraniSetNote(state: MutableState<String>, value: String) {
    state.value = value
}

private fun yakitEkraniSetDate(state: MutableState<String?>, value: String?) {
    state.value = value
}

/**
 * Writes intValue, so the Int is stored without boxing.
 */
private fun vardiyamEkraniSetInt(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun sifreEkraniSetPassword(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Only stores the text; nothing here compares it with the password.
 */
private fun sifreEkraniSetConfirm(state: MutableState<String>, value: String) {
    state.value = value
}
