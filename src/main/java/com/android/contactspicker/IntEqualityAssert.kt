/*
 * Throws a ClassCastException when two ints differ and otherwise returns normally.
 */
package com.android.contactspicker

object IntEqualityAssert {   

    fun requireEqual(expected: Int, actual: Int) {
        if (actual != expected) {
            throw java.lang.ClassCastException()
        }
    }
}
