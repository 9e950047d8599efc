package com.sylarix.sydx.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that shows a clear icon as its right compound drawable only while it is focused and
 * holds text, and empties itself when a touch is released over that icon. The widget is its own
 * focus and text listener. setClearIconVisible swaps only the right drawable and keeps the left,
 * top and bottom ones.
 */
public class ClearEditText
extends EditText
implements TextWatcher,
View.OnFocusChangeListener {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.initClearIcon();
    }

    private void initClearIcon() {
        Drawable drawable;
        // Index 2 is the right slot in the left, top, right, bottom order. A right drawable given
        // in the layout becomes the icon, otherwise a fallback drawable resource is loaded.
        this.clearIcon = drawable = this.getCompoundDrawables()[2];
        if (drawable == null) {
            Resources resources = this.getResources();
            int resId = 2130837544;
            drawable = resources.getDrawable(resId);
            this.clearIcon = drawable;
        }
        drawable = this.clearIcon;
        int width = this.clearIcon.getIntrinsicWidth();
        int height = this.clearIcon.getIntrinsicHeight();
        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed to the
        // intrinsic size here once for all later show and hide calls.
        drawable.setBounds(0, 0, width, height);
        // The icon starts hidden, and the two listeners registered next show or hide it from then
        // on. A later external setOnFocusChangeListener would replace this widget as its focus
        // listener and stop the focus-driven toggling.
        this.setClearIconVisible(false);
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Gaining focus shows the icon only if there is text: a field holding "ab" shows it, an empty
     * field does not. Losing focus always hides it.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            boolean hasText = this.getText().length() > 0;
            this.setClearIconVisible(hasText);
            return;
        }
        this.setClearIconVisible(false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Like onFocusChange: the icon shows only on a focused field with text.
        boolean hasText = charSequence.length() > 0;
        this.setClearIconVisible(this.hasFocus() && hasText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Checks the drawable currently shown rather than the clearIcon field, so taps do nothing
        // while the icon is hidden.
        boolean hasIcon = this.getCompoundDrawables()[2] != null;
        // ACTION_UP inside the horizontal bounds of the clear icon clears the text
        if (hasIcon && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is horizontal only. With width 400, right padding 10 and icon width 40,
            // an x strictly between 350 and 390 clears the field, whatever the y.
            boolean onIcon = motionEvent.getX() > (float)(this.getWidth() - this.getPaddingRight() - this.clearIcon.getIntrinsicWidth())
                    && motionEvent.getX() < (float)(this.getWidth() - this.getPaddingRight());
            if (onIcon) {
                // Clearing fires onTextChanged with empty text, which hides the icon again.
                this.setText("");
            }
        }
        Log.i("devlog", "edit   action========" + motionEvent.getAction());
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.i("devlog", "edit   outside========");
        }
        // The event still reaches EditText, so focus and cursor handling go on even after a clear.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Reads the other three drawables on each call so that toggling the icon never drops drawables
     * set on the other sides.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? this.clearIcon : null;
        Drawable left = this.getCompoundDrawables()[0];
        Drawable top = this.getCompoundDrawables()[1];
        Drawable bottom = this.getCompoundDrawables()[3];
        this.setCompoundDrawables(left, top, right, bottom);
    }
}
