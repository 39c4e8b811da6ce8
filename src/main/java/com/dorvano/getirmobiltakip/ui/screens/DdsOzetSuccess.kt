/*
 * Returns the success flag of a DDS summary response, which may be null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DdsOzetResponse

internal object DdsOzetSuccess : (DdsOzetResponse) -> Boolean? { override fun invoke(r: DdsOzetResponse) = r.success }
