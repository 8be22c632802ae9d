/*
 * A LinearLayout that inflates the help feedback layout into itself as its children. Its only
 * constructor takes an AttributeSet, as layout inflation passes.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

public class HelpSubPageContentContentView extends LinearLayout {


    public HelpSubPageContentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.help_sub_page_feedback_layout, this);
    }

}
