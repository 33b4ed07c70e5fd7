/*
 * TextView that replaces its measured height with an estimate based on the screen width. onMeasure
 * lets TextView measure first and then calls measureTextHeight, which uses countCharTypes to
 * estimate the text width from sample glyph widths and turns that width into a line count.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WrapTextView extends TextView {
    private Context context;

    public WrapTextView(Context context) {
        this(context, null);
    }

    public WrapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * 测量不同类型的字符
     */
    private  int[] countCharTypes(String str){
        // The counts come back as {digits, ASCII letters, characters in the two listed ranges,
        // everything else}, and the caller reads them by these indexes.
        int num=0;
        int letter=0;
        int ch=0;
        int all=0;
        for (int i=0;i<str.length();i++){
            char c=str.charAt(i);
            if (c>='0'&&c<='9'){
                num++;
            }else if ((c>='a'&&c<='z')||(c>='A'&&c<='Z')){
                letter++;
            }else if ((c>='一'&&c<='翿') || (c>='耀'&&c<='铯')){
                ch++;
            }else {
                all++;
            }

        }
        int[] counts={num,letter,ch,all};
        return counts;
    }

    /**
     * 测量文字高度
     */
    private float measureTextHeight(String text) {
        // 屏幕宽度
        float screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()
                ;
        // 左侧padding
        float left = ((LinearLayout) getParent()).getPaddingLeft();
        // 右侧padding
        float right = ((LinearLayout) getParent()).getPaddingRight();
        // 测量的字符串宽度
        int[] counts = countCharTypes(text);
        // Each counted character costs the width of one sample glyph of its class, and every other
        // character costs a flat 24 pixels; the context must be an Activity and the parent a
        // LinearLayout, or the casts above throw.
        float measureText=0;
        measureText=measureText+getPaint().measureText("国")*counts[2];
        measureText=measureText+getPaint().measureText("a")*counts[1];
        measureText=measureText+getPaint().measureText("5")*counts[0];
        // For example, an estimate of 500px against 200px of screen width left after padding gives
        // ceil(2.5) = 3 lines, and the height returned is 4 line heights, because one spare line
        // is always added.
        measureText=measureText+counts[3]*24.0F;
        // 计算行数
        int line = (int) Math.ceil(measureText / (screenWidth - left - right));
        // 计算高度((行数 + 1) * 字体高度)
        return (getPaint().getFontMetrics().descent - getPaint()
                .getFontMetrics().ascent) * (line + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 文字布局尚未创建
        if (getLayout() == null) {
            return;
        }
        // 拿到宽度
        int width = getMeasuredWidth();
        // 测量高度
        int height = (int) Math.ceil(measureTextHeight(getText()
                .toString()));
        // 加上padding
        height += getCompoundPaddingTop() + getCompoundPaddingBottom();
        // 设置尺寸
        setMeasuredDimension(width, height);

    }
}
