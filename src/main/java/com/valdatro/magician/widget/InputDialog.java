/*
 * Shows a dialog with a title, an optional grid of choices and an optional text field, and reports
 * the result through a SubmitCallback. The constructors only store settings; onCreate inflates the
 * layout, and initViews turns those settings into visibility, styling and a grid adapter before
 * bindListeners attaches the listeners. The grid adapters and the separate click listener classes
 * share the package-visible selectedIndex, inputField and commitButton, so a tap on a tile changes
 * the selection that onClick reads when Commit is pressed. Commit checks the selection or the
 * typed number, hands the text and the chosen item to the callback, and only then dismisses.
 */
package com.valdatro.magician.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.SubmitCallback;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

public class InputDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ArrayList<Object> items;
    /**
     * Position of the chosen grid item, -1 for none; package-visible so the item click listeners
     * can set it, and read by both adapters and by commit.
     */
    int selectedIndex;
    /**
     * One-based starting choice, -1 for unset; see initViews.
     */
    private int initialValue = -1;
    /**
     * -1 keeps the layout's own input type.
     */
    private int inputType = -1;
    /**
     * Smallest number accepted when typed text is committed with no grid item chosen; stays 0
     * unless a constructor sets it.
     */
    private int minNumber;
    private String hint;
    private String title;
    private boolean showKeyboard = false;
    /**
     * Any value other than -1 switches to the frame-style grid and commit button.
     */
    private int styleMode = -1;
    private SubmitCallback callback;
    private String message;
    private boolean hideCancel = false;
    boolean hideInput = false;
    private TextView titleView;
    private GridView gridView;
    /**
     * Package-visible, like commitButton, so TipItemClickListener can clear the text and use the
     * button's window token.
     */
    EditText inputField;
    private Button cancelButton;
    Button commitButton;

    TipItemAdapter tipAdapter;
    FrameItemAdapter frameAdapter;

    public InputDialog(Context context, ArrayList<Object> items, int i, int inputType,
                       String Hint, String title, boolean showKeyboard, SubmitCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedIndex = i;
        this.inputType = inputType;
        this.hint = Hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.callback = callback;
    }

    public InputDialog(Context context, ArrayList<Object> items, int i, int inputType,
                       int minCount, String Hint, String title, boolean showKeyboard, boolean hideCancel, SubmitCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedIndex = i;
        this.inputType = inputType;
        this.minNumber = minCount;
        this.hint = Hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.hideCancel = hideCancel;
        this.callback = callback;
    }

    /**
     * Selection-only form: inputType and styleMode stay -1 and hint stays null, so no input type
     * or hint is applied.
     */
    public InputDialog(Context context, ArrayList<Object> items, int i, String title, boolean hideCancel, SubmitCallback callback, boolean hideInput) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedIndex = i;
        this.title = title;
        this.hideCancel = hideCancel;
        this.callback = callback;
        this.hideInput = hideInput;
    }

    /**
     * Only constructor that sets styleMode, initialValue and message; with the other constructors
     * message stays null.
     */
    public InputDialog(Context context, int styleMode, int initialValue, ArrayList<Object> items, int i, int inputType, int minCount, String Hint, String message,String title,
                       boolean showKeyboard, boolean hideCancel, SubmitCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedIndex = i;
        this.inputType = inputType;
        this.minNumber = minCount;
        this.hint = Hint;
        this.message = message;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.hideCancel = hideCancel;
        this.callback = callback;
        this.styleMode = styleMode;
        this.initialValue = initialValue;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (callback != null) {
                    callback.handleCancel();
                }
                break;
            case R.id.btn_commit:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before any check, so it closes even when a toast keeps
                // the dialog open.
                imm.hideSoftInputFromWindow(commitButton.getWindowToken(), 0);
                // When the field is hidden the grid is the only way to answer, so an empty
                // selection blocks the commit.
                if (items != null && items.size() > 0 && hideInput && selectedIndex == -1) {
                    ToastMessages.showCustomMessage("请选择!");
                    return;
                }
                // With no grid items the typed text is the only answer, so it must not be empty.
                if ((items == null || items.size() == 0) && TextUtils.isEmpty(inputField.getText())) {
                    ToastMessages.showCustomMessage(message+"!");
                    return;
                }
                if (callback != null) {
                    // No grid item chosen: the text must parse as an int of at least minNumber;
                    // with minNumber 2, input "1" shows a toast and "abc" reaches the
                    // NumberFormatException toast, and both leave the dialog open.
                    if (selectedIndex == -1) {
                        if (TextUtils.isEmpty(inputField.getText())) {
                            ToastMessages.showCustomMessage(message+"!");
                            return;
                        }

                        try {
                            int inputCount = Integer.parseInt(inputField.getText().toString());
                            if (inputCount < minNumber) {
                                ToastMessages.showCustomMessage("请选择或输入人数");
                                return;
                            }
                            // selectedIndex is -1 on this path, so the callback receives null as
                            // the item.
                            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                                callback.handleSubmit(inputField.getText().toString(), items.get(selectedIndex));
                            } else {
                                callback.handleSubmit(inputField.getText().toString(), null);
                            }

                        } catch (NumberFormatException ex) {
                            ToastMessages.showCustomMessage("输入有错误!");
                            return;
                        }
                    } else {
                        // A chosen index outside the item list, for example one set from
                        // initialValue, is passed on as null; the text may be empty because
                        // choosing a tile clears it.
                        if (items != null && selectedIndex >= 0 && selectedIndex < items.size()) {
                            callback.handleSubmit(inputField.getText().toString(), items.get(selectedIndex));
                        } else {
                            callback.handleSubmit(inputField.getText().toString(), null);
                        }
                    }
                }
                // Reached after a successful submit, or straight away when no callback is set,
                // since then only the two earlier checks run.
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs this layout in place because it looks up every view by id.
        setContentView(R.layout.new_dialog_commit_edittext);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method, so
        // the field can receive the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        initViews();
        if (showKeyboard) {
            // The keyboard is requested three ways: through the window's soft input state, through
            // showSoftInput on the field, and through a toggle.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputField, 0);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void applyHintStyle() {
        // Wraps the whole hint in a 13dp size span, so the hint has its own size apart from the
        // field's text size; it is only called when hint is non-empty.
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputField.setHint(new SpannedString(ss));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        final TextWatcher watcher = new InputTextWatcher(this);
        // The focus listener is always attached; the text watcher is attached only when there are
        // grid items.
        inputField.setOnFocusChangeListener(new InputFocusListener(this));

        if (items != null && items.size() > 0) {
            inputField.addTextChangedListener(watcher);
        }
    }


    private void setupTipGrid() {
        // The horizontal gap is 10dp, converted to pixels for this context's density.
        gridView.setHorizontalSpacing(DensityUtils.dp2px(context, 10));
        tipAdapter = new TipItemAdapter();
        gridView.setAdapter(tipAdapter);
    }


    private void setupFrameGrid() {
        // Uses the same spacing as setupTipGrid but with the frame-style adapter; initViews calls
        // it when styleMode is set, and it replaces the tip adapter.
        gridView.setHorizontalSpacing(DensityUtils.dp2px(context, 10));
        frameAdapter = new FrameItemAdapter();
        gridView.setAdapter(frameAdapter);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        gridView = (GridView) findViewById(R.id.gv_items);
        inputField = (EditText) findViewById(R.id.et_input);
        if (inputType != -1) {
            inputField.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(hint)) {
            // The plain hint is set first, and applyHintStyle then replaces it with the sized
            // version.
            inputField.setHint(hint);
            applyHintStyle();
        }
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        commitButton = (Button) findViewById(R.id.btn_commit);
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        if (hideInput) {
            inputField.setVisibility(View.GONE);
        }

        // The tip grid is shown only when there are items.
        if (items != null && items.size() != 0) {
            gridView.setVisibility(View.VISIBLE);
            setupTipGrid();
        } else {
            gridView.setVisibility(View.GONE);
        }

        // A set styleMode overrides the grid choice above: the frame adapter replaces the tip
        // adapter, and the grid is shown whatever the item count.
        if (styleMode != -1) {
            commitButton.setTextColor(Color.parseColor("#FFFFFF"));
            commitButton.setBackgroundResource(R.drawable.dialog_shape);
            setupFrameGrid();
            gridView.setVisibility(View.VISIBLE);
            inputField.setFocusable(true);
            inputField.setBackgroundResource(R.drawable.dialog_shape_null);
        }
        // initialValue is one-based: a value of 3 selects position 2.
        if (initialValue != -1) {
            selectedIndex = initialValue - 1;
        }

        // Values above 6 are also typed into the field: with 8, selectedIndex becomes 7 and the
        // field shows "8"; if the grid has fewer than eight items, no tile is highlighted and
        // commit passes null as the item.
        if (initialValue > 6) {
            inputField.setText(initialValue + "");
        }
        // Listeners are bound last, so the setText above runs before the text watcher is attached.
        bindListeners();
    }

    /**
     * Grid adapter over items that highlights the tile at selectedIndex; its dialog field is how
     * TipItemClickListener reaches the dialog.
     */
    class TipItemAdapter extends BaseAdapter {
        // 供外部点击监听访问所属对话框
        final InputDialog dialog = InputDialog.this;

        public TipItemAdapter() {
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * setBackground needs API 16, which this annotation declares.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            final Object frame = items.get(position);
            TipItemHolder h = null;
            // Recycled views carry their holder in the tag, so the child lookups happen once per
            // inflated view.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.gridview_item_tip_chose, null);
                h = new TipItemHolder(view);
                view.setTag(h);
            } else {
                h = (TipItemHolder) view.getTag();
            }
            if (frame != null) {
                h.textView.setText(frame.toString());
                h.checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            }

            // Both branches set the background and the text colour, because a recycled view may
            // still show another position's state.
            if (position == selectedIndex) {
                h.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
                h.textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));


            } else {
                h.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                h.textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_normal));
            }

            // A new listener on each bind ties the click to this position.
            view.setOnClickListener(new TipItemClickListener(this, position));
            return view;
        }

        public class TipItemHolder {
            public final TextView textView;
            public final ImageView checkIcon;
            public final RelativeLayout container;
            public final View root;

            public TipItemHolder(View root) {
                textView = (TextView) root.findViewById(R.id.tv_tips);
                checkIcon = (ImageView) root.findViewById(R.id.iv_checked);
                container = (RelativeLayout) root.findViewById(R.id.ll_parent);
                this.root = root;
            }
        }
    }

    /**
     * 框
     */
    class FrameItemAdapter extends BaseAdapter {
        // 供外部点击监听访问所属对话框
        final InputDialog dialog = InputDialog.this;

        public FrameItemAdapter() {
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Binds like TipItemAdapter, but with a different selected background and
         * ItemSelectListener for clicks.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            final Object frame = items.get(position);
            FrameItemHolder h = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.gridview_item_tip_chose, null);
                h = new FrameItemHolder(view);
                view.setTag(h);
            } else {
                h = (FrameItemHolder) view.getTag();
            }
            if (frame != null) {
                h.textView.setText(frame.toString());
                h.checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            }

            if (position == selectedIndex) {
                h.container.setBackground(context.getResources().getDrawable(R.drawable.new_shape_rect_btn_selected_with_frame));
                h.textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));


            } else {
                h.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                h.textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_normal));
            }

            view.setOnClickListener(new ItemSelectListener(this, position));
            // This overrides the visibility set above, so frame tiles never show the check icon.
            h.checkIcon.setVisibility(View.GONE);

            return view;
        }

        public class FrameItemHolder {
            public final TextView textView;
            public final ImageView checkIcon;
            public final RelativeLayout container;
            public final View root;

            public FrameItemHolder(View root) {
                textView = (TextView) root.findViewById(R.id.tv_tips);
                checkIcon = (ImageView) root.findViewById(R.id.iv_checked);
                container = (RelativeLayout) root.findViewById(R.id.ll_parent);
                this.root = root;
            }
        }
    }
}
