/*
 * Puts a clear icon in the right-hand compound drawable slot whenever the field holds text. A
 * TextWatcher re-checks this after every edit, and onTouchEvent clears the text when a finger
 * lifts over the icon. Clearing fires the watcher again, which hides the icon. The other three
 * compound drawable slots are preserved on every update.
 */
package com.ys.resemble.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.huoyan.hyspdy.R;

/**
 * An EditText with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText {
    /**
     * setCompoundDrawables uses a drawable's existing bounds, so these bounds are set once in the
     * constructor.
     */
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps standard EditText styling; 0 would drop it.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Text from XML is applied inside super before the watcher exists, so the first sync
        // happens here.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // A null getText and an empty string both hide the icon.
        Drawable end = getText() != null && getText().length() > 0 ? clearDrawable : null;
        // Slots are left, top, right, bottom; only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right slot means the icon is currently shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Consuming the up event stops the base class from also handling it as a tap on the
            // text.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
