/*
 * Returns the success flag of a DYS history response, which may be null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DysGecmisResponse

internal object DysGecmisBasari : (DysGecmisResponse) -> Boolean? { override fun invoke(r: DysGecmisResponse) = r.success }
