// Stand-in for com.github.dhaval2404.colorpicker.ColorPickerView (library com.github.Dhaval2404:ColorPicker,
// JitPack only). A hue/saturation wheel: touching it selects the colour under the finger.
package com.github.dhaval2404.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

class ColorPickerView(context: Context) : View(context) {
    private var color = Color.WHITE
    private var listener: ((Int, String) -> Unit)? = null
    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun getColor(): Int = color

    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

    fun setColorListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf((360 - it * 60) % 360f, 1f, 1f)) }
        huePaint.shader = SweepGradient(cx, cy, hues, null)
        canvas.drawCircle(cx, cy, radius, huePaint)
        wheelPaint.shader = RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawCircle(cx, cy, radius, wheelPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val radius = min(width, height) / 2f
        if (radius <= 0f) return false
        var hue = Math.toDegrees(atan2(-dy, dx).toDouble()).toFloat()
        if (hue < 0) hue += 360f
        val saturation = min(hypot(dx, dy) / radius, 1f)
        color = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
        listener?.invoke(color, String.format("#%06x", 0xFFFFFF and color))
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
