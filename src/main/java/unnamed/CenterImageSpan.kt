package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

/**
 * An image span drawn centred on its line of text rather than on the baseline. The drawable keeps
 * the bounds it was given; built from a resource id, it gets its intrinsic size.
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * The density is the screen's; the drawable's bounds are already in pixels, so it changes
     * nothing here.
     */
    constructor(drawable: Drawable, density: Float) : this(drawable)

    constructor(context: Context, drawableResourceId: Int) : this(
        ContextCompat.getDrawable(context, drawableResourceId)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    )

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val center = fontFm.ascent + fontHeight / 2
            fm.ascent = minOf(fontFm.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(fontFm.descent, center + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // The line's text centre, measured from the baseline y.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
