// Stand-in for the recent-colours adapter of com.github.dhaval2404.colorpicker (RecentColorAdapter), whose swatch
// click is ClickDispatcher kind 0. The library is served by JitPack only and its replacement here has no recent-colours
// list, so nothing builds this: it only declares the adapter state kind 0 reads (colours, default colour, listener).
package app.ui

import com.github.dhaval2404.colorpicker.listener.ColorListener

class ColorPalette(
    val colors: List<String>,
    val defaultColor: String,
    var listener: ColorListener?
)
