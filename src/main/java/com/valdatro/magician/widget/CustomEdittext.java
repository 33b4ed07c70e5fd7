/*
 * EditText that shows a right-hand clear icon only while it holds text and empties itself when
 * that icon's strip is tapped. The setCompoundDrawables override keeps the last non-null left and
 * right drawables, so setEditTextDrawable can drop the right one for empty text and bring it back
 * later. init applies that icon state and attaches a watcher built around this view. Owners
 * register a TextCancelCallback to hear about clears.
 */
package com.valdatro.magician.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint({"AppCompatCustomView"})
public class CustomEdittext extends EditText {
    private final String logTag = "CustomEdittext";
    private Rect drawableBounds;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    public CustomEdittext.TextChangeCallback textCallback;
    public CustomEdittext.TextCancelCallback cancelCallback;

    public CustomEdittext(Context context) {
        super(context);
        this.init();
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        // Drawables from XML attributes pass through the setCompoundDrawables override in the
        // superclass constructor, so they are already stored when this runs.
        this.setEditTextDrawable();
        this.addTextChangedListener(new EditTextWatcher(this));
    }

    public void SetTextCallback(CustomEdittext.TextChangeCallback callback) {
        this.textCallback = callback;
    }

    public void SetTextCancelback(CustomEdittext.TextCancelCallback callback) {
        this.cancelCallback = callback;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the icon is forgotten, so onTouchEvent skips the clear check and
        // setEditTextDrawable passes a null right drawable until a new one is set.
        this.rightDrawable = null;
        this.drawableBounds = null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // 点击右侧图标时清空内容
        if (this.rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            this.drawableBounds = this.rightDrawable.getBounds();
            int rawX = (int) event.getX();
            // getX is relative to this view. Example: width 600 and icon width 48 clear the text
            // on any release with x above 552. The icon need not be visible, because rightDrawable
            // is kept while it is hidden.
            if (rawX > this.getWidth() - this.drawableBounds.width() * 1) {
                this.setText("");
                // Turning the release into a cancel before super sees it stops the tap from being
                // handled as an ordinary release on the text.
                event.setAction(MotionEvent.ACTION_CANCEL);
                if (this.cancelCallback != null) {
                    this.cancelCallback.CancelCbFunc();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null arguments leave the stored drawables in place, which lets setEditTextDrawable pass
        // null for the right slot and still restore the icon later.
        if (right != null) {
            this.rightDrawable = right;
        }
        if (left != null) {
            this.leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setEditTextDrawable() {
        // Empty text hides the clear icon and any text shows it; the stored left icon is passed in
        // both cases.
        if (this.getText().toString().length() == 0) {
            this.setCompoundDrawables(this.leftDrawable, null, null, null);
        } else {
            this.setCompoundDrawables(this.leftDrawable, null, this.rightDrawable, null);
        }
    }

    public interface TextCancelCallback {
        void CancelCbFunc();
    }

    public interface TextChangeCallback {
        void CallBackFunc(CharSequence text);
    }
}
