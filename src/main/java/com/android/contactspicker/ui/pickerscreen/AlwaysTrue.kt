/*
 * A shared stateless callback whose result is always the boxed value true.
 */
package com.android.contactspicker.ui.pickerscreen

/** Always returns true. */
object AlwaysTrue : () -> Any? {
    override fun invoke(): Any? = true
}
