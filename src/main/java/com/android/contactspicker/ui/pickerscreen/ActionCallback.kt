/*
 * Wraps an optional no-argument callback in a lambda object whose return value depends on kind.
 */
package com.android.contactspicker.ui.pickerscreen

/**
 * Mode 0 runs the optional callback and reports the action as handled; every
 * other mode runs the callback and returns [Unit].
 */
class ActionCallback(private val callback: (() -> Unit)?, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            // A null callback is skipped, yet true is still returned.
            callback?.invoke()
            true
        }
        else -> {
            // Any mode other than 0 requires a non-null callback, or this throws.
            callback!!.invoke()
            Unit
        }
    }
}
