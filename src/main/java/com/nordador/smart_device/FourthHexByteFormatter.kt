/*
 * Turns a byte into two uppercase hex digits; negative bytes wrap, so -1 gives "FF".
 */
package com.nordador.smart_device

internal object FourthHexByteFormatter : (Byte) -> CharSequence {
    fun formatHex(value: Byte): CharSequence {
        return String.format("%02X", value)
    }

    override fun invoke(b: Byte): CharSequence = formatHex(b)
}
