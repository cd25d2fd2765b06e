// Stand-in for the renderer's "switching photos" event (Muzei's SwitchingPhotosStateChangedEvent):
// the id of the picture set now shown.
package app.render

class RenderEvent(@JvmField val id: Int)
