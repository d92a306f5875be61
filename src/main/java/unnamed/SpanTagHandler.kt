package unnamed

import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import org.xml.sax.Attributes
import java.util.Stack

/**
 * Handles span tags.
 */
abstract class SpanTagHandler {

    class Marker

    class IntHolder(var value: Int)
    class CountHolder(var count: Int)
    class IndexHolder(var index: Int)
    class RouteHolder(val route: String)

    class SpanInfo(
        var span: Any,
        var start: Int,
        var end: Int
    )

    /** Stack of span-start indexes */
    val spanStartIndexStack = Stack<Int>()

    /** Stack of spans waiting to be set to the output */
    private val spanInfoStack = Stack<SpanInfo>()



    /**
     * Returns -1 for empty or non-numeric input. "12px" gives 12 as is, and "12" goes through
     * DensityUtil2.dpToPx. A decimal such as "12.5px" fails isDigitsOnly and gives -1.
     */
    fun parseFontSize(fontSize: String): Int {
        if (TextUtils.isEmpty(fontSize)) {
            return -1
        }
        val fontSizeLowerCase = fontSize.lowercase()
        if (fontSizeLowerCase.endsWith("px")) {
            val pxIndex: Int = fontSizeLowerCase.indexOf("px")
            val pxValue: String = fontSizeLowerCase.substring(0, pxIndex)
            if (pxValue.isNotEmpty() && TextUtils.isDigitsOnly(pxValue)) {
                return fontSizeLowerCase.substring(0, fontSizeLowerCase.indexOf("px")).toFloat().toInt()
            } else {
                return -1
            }
        } else {
            return if (TextUtils.isDigitsOnly(fontSizeLowerCase)) {
                DensityUtil2.dpToPx(fontSizeLowerCase.toFloat())
            } else {
                -1
            }
        }
    }

    /**
     * Sets span to the text from where mark was found.
     */
    abstract fun applySpan(mark: Int, output: Editable)

    /**
     * Marks a tag and saves it to the output.
     */
    fun insertMark(output: Editable?, mark: Any) {
        // A zero-width SPAN_MARK_MARK keeps both ends before text appended later, so it stays
        // where the tag opened.
        val len = output!!.length
        output.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK)
    }

    /**
     * Spans are recorded to [spanInfoStack] to be applied later
     */
    fun pushSpans(
        output: Editable?,
        mark: Any,
        vararg spans: Any
    ) {
        // The mark's position becomes the start, and the current end of output becomes the end.
        // Zero-length ranges record nothing, and spans are only queued here.
        val start = output!!.getSpanStart(mark)
        output.removeSpan(mark)
        val end = output.length
        if (start != end) {
            for (span in spans) {
                spanInfoStack.push(SpanInfo(span, start, end))
            }
        }
    }

    /**
     * Handles the opening tag and if necessary appends output.
     *
     * @param output    output of text
     * @param attributes attributes
     * @return true if this handler handled the tag; false otherwise
     */
    abstract fun handleTag(
        output: Editable?,
        attributes: Attributes?
    ): Boolean

    /**
     * Keeps track of the span-start index so that later it can be applied.
     *
     * @param output     output
     * @param attributes attributes
     */
    open fun openSpan(
        output: Editable?,
        attributes: Attributes?
    ) {
        // The start index is pushed only for handled tags, so the stack holds one entry per
        // accepted open tag.
        if (handleTag(output, attributes)) {
            spanStartIndexStack.push(output!!.length)
        }
    }

    /**
     * Closes the span and sets it to output.
     */
    open fun closeSpan(
        output: Editable?
    ) {
        if (output == null) {
            return
        }
        // A close with no matching open falls back to 0, the start of output.
        val mark: Int = if (spanStartIndexStack.empty()) 0 else spanStartIndexStack.pop()
        applySpan(mark, output)
    }

    /** Returns the [Int] color value for the provided [String], or -1 if it can't be parsed */
    fun parseColor(color: String?): Int {
        // Color.WHITE is 0xFFFFFFFF, which is -1 as an Int, so a failed parse also returns -1.
        var parsedValue: Int = Color.WHITE
        if (TextUtils.isEmpty(color)) {
            return -1
        }
        try {
            parsedValue = android.graphics.Color.parseColor(color)
        } catch (iae: IllegalArgumentException) {
        }
        return parsedValue
    }


    /** Applies all spans which were on the stack, popping them off as they're set  */
    open fun applyPendingSpans(output: Editable?) {
        // The stack is LIFO, so the spans queued last are set first. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        while (!spanInfoStack.empty()) {
            val info = spanInfoStack.pop()
            if (info != null) {
                output!!.setSpan(
                    info.span, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    companion object {

        /** Return the last span of the [Class] by starting at the index provided  */
        fun <T> findLastSpan(
            index: Int,
            editable: Editable,
            kind: Class<T>
        ): T? {
            // Returns the final element of the array getSpans gives for index..end, or null when
            // there is none.
            val objs = editable.getSpans(index, editable.length, kind)
            return if (objs.size == 0) null else objs[objs.size - 1]
        }
    }
}
