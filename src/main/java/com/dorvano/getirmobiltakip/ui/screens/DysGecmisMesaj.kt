/*
 * Returns a DYS history response's message, or null when the response itself is null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DysGecmisResponse

internal object DysGecmisMesaj : (DysGecmisResponse?) -> String? { override fun invoke(r: DysGecmisResponse?) = r?.message }
