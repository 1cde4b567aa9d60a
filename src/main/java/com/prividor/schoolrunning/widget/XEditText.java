/*
 * A text field that shows one icon at its end, chosen by the rightIconType attribute: a clear
 * button or a password eye that toggles masking. updateRightIcon picks the drawable from the type,
 * the text, focus, enablement and the pressed flag. It runs after every text change, focus change
 * and enable change, and on each press or release. onTouchEvent takes touches that land in the
 * icon's column and turns a press-then-release on it into onRightIconClick. Optional input
 * filtering drops symbol characters, and the copy/paste action menu can be turned off.
 */
package com.prividor.schoolrunning.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.prividor.touristrunning.R;

/**
 * Edit text with a right-hand icon: a clear button (shown while focused and not empty) or a
 * password eye that shows and hides the text. Attributes (R.styleable.XEditText):
 * rightIconType 0 clear (default), 1 password eye, 2 none; noEmoji (default false) drops emoji
 * from input; withOpMenu (default false) allows the copy/paste menu.
 */
public class XEditText extends AppCompatEditText {
    public static final int RIGHT_ICON_CLEAR = 0;
    public static final int RIGHT_ICON_PASSWORD = 1;
    public static final int RIGHT_ICON_NONE = 2;

    /**
     * Read once from the attributes in the constructor; the class never changes it afterwards.
     */
    private int rightIconType = RIGHT_ICON_CLEAR;
    /**
     * Only used by the password type: false means masked with PasswordTransformationMethod, true
     * means plain text.
     */
    private boolean passwordVisible = false;
    /**
     * Set by ACTION_DOWN on the icon and cleared by UP or CANCEL. The pressed clear drawable
     * depends on it, and while it is set the whole gesture stays with the icon.
     */
    private boolean rightIconPressed = false;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XEditText);
        boolean noEmoji = typedArray.getBoolean(R.styleable.XEditText_noEmoji, false);
        rightIconType = typedArray.getInt(R.styleable.XEditText_rightIconType, RIGHT_ICON_CLEAR);
        boolean withOpMenu = typedArray.getBoolean(R.styleable.XEditText_withOpMenu, false);
        // All three values are read before recycle, since the TypedArray cannot be used after it.
        typedArray.recycle();

        if (noEmoji) {
            addFilter(new EmojiFilter());
        }
        if (!withOpMenu) {
            disableOpMenu();
        }
        if (rightIconType == RIGHT_ICON_PASSWORD) {
            // The password type starts masked, which matches passwordVisible being false.
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing into an empty field or clearing it shows or hides the clear icon.
                // setText("") from the clear button also comes through here.
                updateRightIcon();
            }
        });
        // Sets the starting icon; the password type shows its eye even when the field is empty and
        // unfocused.
        updateRightIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateRightIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateRightIcon();
    }

    /**
     * For the clear type the icon appears only when there is text, focus and enablement, so an
     * empty or unfocused field shows none. For the password type the eye is always shown, with the
     * open or closed image from passwordVisible.
     */
    private void updateRightIcon() {
        int iconId = 0;
        boolean hasText = getText() != null && getText().length() > 0;
        if (rightIconType == RIGHT_ICON_CLEAR) {
            if (hasText && hasFocus() && isEnabled()) {
                iconId = rightIconPressed ? R.mipmap.ic_clear_press : R.mipmap.ic_clear;
            }
        } else if (rightIconType == RIGHT_ICON_PASSWORD) {
            iconId = passwordVisible ? R.mipmap.icon_show : R.mipmap.icon_hide;
        }
        Drawable right = iconId == 0 ? null : ContextCompat.getDrawable(getContext(), iconId);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot is replaced; the start, top and bottom drawables already set are
        // passed back unchanged.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawablesRelative()[2];
        if (right != null && isEnabled()) {
            // The hit area is the icon's width plus the right padding, up to the view's edge. For
            // example, with width 600, paddingRight 20 and a 48 px icon, it covers x from 532 to
            // 600.
            boolean onIcon = event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()
                    && event.getX() <= getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (onIcon) {
                        rightIconPressed = true;
                        updateRightIcon();
                        // Consuming DOWN keeps the touch from moving the cursor or starting a
                        // selection.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (rightIconPressed) {
                        rightIconPressed = false;
                        // Lifting the finger outside the icon after pressing it clears the pressed
                        // look without a click.
                        if (onIcon) {
                            onRightIconClick();
                        }
                        updateRightIcon();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (rightIconPressed) {
                        rightIconPressed = false;
                        updateRightIcon();
                        return true;
                    }
                    break;
                default:
                    // MOVE and other events of a gesture that began on the icon are swallowed so
                    // the text underneath does not react.
                    if (rightIconPressed) {
                        return true;
                    }
            }
        }
        return super.onTouchEvent(event);
    }

    private void onRightIconClick() {
        if (rightIconType == RIGHT_ICON_CLEAR) {
            setText("");
        } else if (rightIconType == RIGHT_ICON_PASSWORD) {
            passwordVisible = !passwordVisible;
            // HideReturnsTransformationMethod shows the text in plain form.
            setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            if (getText() != null) {
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                setSelection(getText().length());
            }
        }
    }

    /**
     * The new filter is appended, so filters already set (for example a maxLength from XML) stay
     * in effect.
     */
    private void addFilter(InputFilter filter) {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        setFilters(filters);
    }

    /**
     * 禁用长按的复制粘贴菜单
     */
    private void disableOpMenu() {
        // Turning off long-click stops the long-press selection.
        setLongClickable(false);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here stops the action mode from starting, so neither the
                // selection menu nor the insertion menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        setCustomInsertionActionModeCallback(noMenu);
    }

    /**
     * 过滤表情符号: surrogate pairs and other symbols (emoji, dingbats).
     */
    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            // Stays null while nothing is dropped, and a null return from an InputFilter keeps the
            // source as typed.
            StringBuilder builder = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Each half of a surrogate pair has type SURROGATE, so every character outside the
                // BMP is removed. All OTHER_SYMBOL characters go too, not only emoji.
                boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
                if (emoji && builder == null) {
                    // On the first dropped character the builder starts with the characters before
                    // it. For example, "a😀b" gives the builder "a", skips both surrogate halves,
                    // then appends "b", which leaves "ab".
                    builder = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && builder != null) {
                    builder.append(c);
                }
            }
            // A non-null result is a plain StringBuilder, so any spans on the typed text are lost
            // when a character is dropped.
            return builder;
        }
    }
}
