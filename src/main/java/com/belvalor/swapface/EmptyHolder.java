/*
 * Holds no state; its only constructor takes no arguments and does nothing.
 */
package com.belvalor.swapface;

class EmptyHolder {

    EmptyHolder() {
    }
}
