package com.android.contactspicker.ui.pickerscreen

internal class SelectionCompleteAction(
  private val kind: Byte,
  private val onSelectionComplete: Function0<*>?,
) : Function0<Any> {

  // Variant 0 tolerates a missing callback and reports the event as handled
  override operator fun invoke(): Any = when (kind) {
    0.toByte() -> {
      onSelectionComplete?.invoke()
      true
    }
    else -> {
      // Here a null callback throws NullPointerException, and the result is Unit.
      onSelectionComplete!!.invoke()
      Unit
    }
  }
}
