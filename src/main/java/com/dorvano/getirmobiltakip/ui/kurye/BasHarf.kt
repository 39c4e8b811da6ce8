/*
 * Upper-cases a string's first character; an empty string gives empty output.
 */
package com.dorvano.getirmobiltakip.ui.kurye

object BasHarf : (String) -> CharSequence { override fun invoke(it: String): CharSequence = it.take(1).uppercase(TR) }
