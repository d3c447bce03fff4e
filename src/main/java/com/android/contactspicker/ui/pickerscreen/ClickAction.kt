package com.android.contactspicker.ui.pickerscreen

/** Click action; kind 0 reports the action as handled. */
class ClickAction(
    private val kind: Byte,
    private val function: (() -> Unit)?
) : () -> Any? {
    /**
     * Kind 0 accepts a null function and returns true. Other kinds need a function, throw
     * NullPointerException if it is null, and return Unit.
     */
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                function?.invoke()
                true
            }
            else -> {
                function!!.invoke()
                Unit
            }
        }
    }
}
