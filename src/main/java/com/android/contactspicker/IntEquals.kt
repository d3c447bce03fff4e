/*
 * Returns true only when the two integer arguments are equal.
 */
package com.android.contactspicker

object IntEquals {

  @JvmStatic
  fun isEqual(expected: Int, actual: Int): Boolean {
    return actual == expected
  }
}
