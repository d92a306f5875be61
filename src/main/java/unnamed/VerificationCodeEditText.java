/*
 * Edit text that forwards each text change to an optional listener. It calls onComplete when the
 * text length reaches the maxLength filter's value, or 4 when there is no filter. The listener is
 * read at each change, so it can be set or replaced after construction.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a code of a fixed number of figures (its maxLength, 4 when none is set): its listener
 * hears each change, and onComplete once the last figure is typed.
 */
public class VerificationCodeEditText extends AppCompatEditText {
    private VerificationCodeListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int figures = getMaxLength();
                // This fires on every change that leaves exactly that many characters. With a max
                // of 6, typing the sixth figure fires it, and deleting one and retyping fires it
                // again.
                if (listener != null && s.length() == (figures > 0 ? figures : 4)) {
                    listener.onComplete(s);
                }
            }
        });
    }

    /**
     * Returns the max of the first LengthFilter among the filters, or 0 when there is none;
     * afterTextChanged turns 0 into 4.
     */
    private int getMaxLength() {
        for (android.text.InputFilter filter : getFilters()) {
            if (filter instanceof android.text.InputFilter.LengthFilter) {
                return ((android.text.InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    public void setOnVerificationCodeChangedListener(VerificationCodeListener listener) {
        this.listener = listener;
    }
}
