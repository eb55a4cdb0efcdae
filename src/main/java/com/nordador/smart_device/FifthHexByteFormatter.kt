/*
 * Formats a byte as two uppercase hex digits: 10 gives "0A" and -1 wraps to "FF".
 */
package com.nordador.smart_device

internal object FifthHexByteFormatter : (Byte) -> CharSequence {
    fun formatHex(value: Byte): CharSequence {
        return String.format("%02X", value)
    }

    override fun invoke(b: Byte): CharSequence = formatHex(b)
}
