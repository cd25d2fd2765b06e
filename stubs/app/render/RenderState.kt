// Stand-in for one picture set of the missing renderer MuzeiBlurRenderer (Muzei's GLPictureSet):
// its id and the release of its GL pictures. The stand-in renderer draws nothing, so there is
// nothing to release.
package app.render

import it.galremex.changercloud.render.MuzeiBlurRenderer

class RenderState(@JvmField val renderer: MuzeiBlurRenderer, @JvmField val id: Int) {
    /** destroyPictures(): frees the set's textures. */
    fun release() {
    }
}
