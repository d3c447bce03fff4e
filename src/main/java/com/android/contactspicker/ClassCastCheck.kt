/*
 * Throws ClassCastException when the two integers differ; otherwise returns normally.
 */
package com.android.contactspicker

object ClassCastCheck {

  @JvmStatic
  fun throwCceIfNotEquals(expected: Int, actual: Int) {
    if (actual != expected) {
        throw ClassCastException()
    }
  }
}
