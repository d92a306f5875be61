/*
 * A ConstraintLayout that inflates view_decoration_header into itself when built and then binds
 * ButterKnife to the view. Binding comes after inflation so the children already exist.
 * @JvmOverloads lets it be built from code or from XML.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.ralrelio.xiaodupi.R

class DecorationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_decoration_header, this, true
        )

        ButterKnife.bind(this)
    }
}
