/*
 * Renders a byte as two uppercase hex digits, so 10 gives "0A" and -1 gives "FF".
 */
package com.nordador.smart_device

internal object FirstHexByteFormatter : (Byte) -> CharSequence {
    fun formatHex(value: Byte): CharSequence {
        return String.format("%02X", value)
    }

    override fun invoke(b: Byte): CharSequence = formatHex(b)
}
