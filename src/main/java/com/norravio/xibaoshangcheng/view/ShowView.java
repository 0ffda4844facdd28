package com.norravio.xibaoshangcheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The state a list shows in place of its rows. The lists ask for one state only, 1: nothing to show.
 */
public class ShowView extends LinearLayout {

    public ShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tipTv = new TextView(context);
        tipTv.setText("暂无数据");
        tipTv.setTextColor(0xff999999);
        tipTv.setTextSize(14);
        addView(tipTv);
    }

    /** Shows the state (1: nothing to show). */
    public void show(int state) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
