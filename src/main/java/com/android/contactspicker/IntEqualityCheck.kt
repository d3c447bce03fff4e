/*
 * Compares two ints and reports whether they are equal.
 */
package com.android.contactspicker

object IntEqualityCheck {
    fun isEqual(expected: Int, actual: Int): Boolean = actual == expected
}
