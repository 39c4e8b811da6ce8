/*
 * Returns a DDS summary response's message, or null when the response is null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DdsOzetResponse

internal object DdsOzetMesaj : (DdsOzetResponse?) -> String? { override fun invoke(r: DdsOzetResponse?) = r?.message }
