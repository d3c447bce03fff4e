package com.android.contactspicker

object ExternalSyntheticIsEqual0 {

  @JvmStatic
  fun isEqual(expected: Int, actual: Int): Boolean {
    // Symmetric, so the argument order never changes the result.
    return actual == expected
  }
}
