package com.talneza.ifind.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root of a target card; without labels the card keeps less room below its icon. */
public class SearchTargetCardView extends LinearLayout {
    public SearchTargetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelsVisible(boolean visible) {
        int pad = (int) (getResources().getDisplayMetrics().density * (visible ? 8 : 12));
        setPadding(pad, pad, pad, pad);
    }
}
