/*
 * Boolean callback that returns true on every call, with no side effects.
 */
package com.android.contactspicker.ui.pickerscreen

class AlwaysTrueCallback : () -> Boolean {
    override fun invoke(): Boolean = true
}
