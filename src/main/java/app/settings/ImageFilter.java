/*
 * Sets up RenderScript tools for one bitmap and changes color saturation between two allocations.
 * The constructor creates the context, a blur for 8-bit four-channel pixels, a color-matrix script
 * and an allocation filled from the source bitmap, and applySaturation reuses the context and
 * matrix script on each call.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Matrix3f;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicColorMatrix;

import graphics.ColorMath;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFilter {
	public final RenderScript renderScript;
	public final ScriptIntrinsicBlur blur;
	public final ScriptIntrinsicColorMatrix colorMatrix;
	public final Allocation allocation;
	public final Bitmap source;

	public ImageFilter(Context context, Bitmap source) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.source = source;
		this.renderScript = RenderScript.create(context);
		Intrinsics.checkNotNullExpressionValue(this.renderScript, "create(context)");
		this.blur = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));

		Intrinsics.checkNotNullExpressionValue(this.blur, "create(renderScript, Element.U8_4(renderScript))");

		this.colorMatrix = ScriptIntrinsicColorMatrix.create(this.renderScript);
		Intrinsics.checkNotNullExpressionValue(this.colorMatrix, "create(renderScript)");
		this.allocation = Allocation.createFromBitmap(this.renderScript, this.source);
	}

	public final void applySaturation(float saturation, Allocation input, Allocation output) {
		// Each entry is ColorMath.blend of the identity value (1 on the diagonal, 0 elsewhere) and
		// the luma weight of that column's channel, 0.299 for red, 0.587 for green and 0.114 for
		// blue, with saturation as the third argument.
		this.colorMatrix.setColorMatrix(new Matrix3f(
					// fill the matrix data already rotated into columns
					new float[] { // column 1
								ColorMath.blend(1f, 0.299f, saturation), ColorMath.blend(0.0f, 0.299f, saturation), ColorMath.blend(0.0f, 0.299f, saturation), // column 2
								ColorMath.blend(0.0f, 0.587f, saturation), ColorMath.blend(1f, 0.587f, saturation), ColorMath.blend(0.0f, 0.587f, saturation), // column 3
								ColorMath.blend(0.0f, 0.114f, saturation), ColorMath.blend(0.0f, 0.114f, saturation), ColorMath.blend(1f, 0.114f, saturation) }));
		// Writes the transformed pixels into output; both allocations come from the caller.
		this.colorMatrix.forEach(input, output);
	}
}
