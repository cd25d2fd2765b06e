// Stand-in for com.github.dhaval2404.colorpicker.listener.ColorListener (library com.github.Dhaval2404:ColorPicker,
// published on JitPack only, which this build cannot reach). Same shape as the library's interface.
package com.github.dhaval2404.colorpicker.listener

interface ColorListener {
    fun onColorSelected(color: Int, colorHex: String)
}
