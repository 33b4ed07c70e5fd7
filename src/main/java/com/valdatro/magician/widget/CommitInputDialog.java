/*
 * Modal dialog that collects a typed amount, a choice from a grid of option items, or both, and
 * hands the result to a SubmitCallback. The constructors only store configuration. onCreate
 * inflates the layout, and initViews applies the stored flags to the views, builds ItemGridAdapter
 * when items is non-empty and attaches the listeners last. selectedPosition is the shared state:
 * the grid paints from it, and the commit branch in onClick decides from it whether to validate
 * the text as a number. Every failed check returns early with a toast and leaves the dialog open.
 */
package com.valdatro.magician.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

public class CommitInputDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ArrayList<Object> items;
    /**
     * Index into items of the chosen option, or -1 for none. It is package-private, so other
     * classes in this package can read or set it.
     */
    int selectedPosition;
    private String titleText;
    private String hintText;
    private TextView titleView;
    EditText inputEdit;
    private Button commitButton;
    private Button cancelButton;
    private boolean showKeyboard = false;
    private boolean hideCancel = false;
    private SubmitCallback callback;
    private GridView gridView;
    /**
     * -1 keeps the input type declared in the layout; any other value is applied in initViews.
     */
    private int inputType = -1;
    /**
     * When true, the edit field is hidden, so a non-empty grid needs a selection before commit
     * succeeds.
     */
    boolean hideInput = false;
    /**
     * -1 means no prefill. Any other value is written into the field only when nothing is
     * preselected.
     */
    private int presetValue = -1;
    /**
     * Created only by setupGrid, so it stays null when items is null or empty.
     */
    ItemGridAdapter adapter;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss(); // close input dialog firstly
                if (callback != null) {
                    callback.handleCancel();
                }
                break;

            case R.id.btn_commit:
                // With options shown and the input hidden, a grid choice is the only possible
                // value, so committing without one is refused.
                if (items != null && items.size() > 0) {
                    if (hideInput) {
                        if (selectedPosition == -1) {
                            ToastMessages.showCustomMessage("请选择!");
                            return;
                        }
                    }
                }

                // Without options, typed text is the only value, so empty text is rejected; the
                // toast reuses the hint text followed by "!".
                if (items == null || items.size() == 0) {
                    if (TextUtils.isEmpty(inputEdit.getText())) {
                        ToastMessages.showCustomMessage(hintText + "!");
                        return;
                    }
                }

                // With a null callback the checks above still run, but nothing is reported and the
                // dialog just closes.
                if (callback != null) {
                    // With no option chosen, the text must parse as an int within [minAmount,
                    // 1000000]. For example, with minAmount 10, "5" is rejected, "2000000" is
                    // rejected, and "abc" or "99999999999" (beyond int range) throws
                    // NumberFormatException and shows the error toast.
                    if (selectedPosition == -1) {
                        if (TextUtils.isEmpty(inputEdit.getText())) {
                            ToastMessages.showCustomMessage(hintText + "!");
                            return;
                        }

                        try {
                            int inputValue = Integer.parseInt(inputEdit.getText().toString());
                            if (inputValue < minAmount) {
                                ToastMessages.showCustomMessage("输入金额不可小于" + minAmount + "元" + "!");
                                return;
                            }

                            if (inputValue > 1000000) {
                                ToastMessages.showCustomMessage("输入金额不可大于1000000元!");
                                return;
                            }

                            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                                callback.handleSubmit(inputEdit.getText().toString(), items.get(selectedPosition));
                            } else {
                                callback.handleSubmit(inputEdit.getText().toString(), null);
                            }
                        } catch (NumberFormatException e) {
                            ToastMessages.showCustomMessage("输入有错误!");
                            return;
                        }
                    } else {
                        if (selectedPosition >= 0 && selectedPosition < items.size()) {
                           callback.handleSubmit(inputEdit.getText().toString(), items.get(selectedPosition));
                        } else {
                            callback.handleSubmit(inputEdit.getText().toString(), null);
                        }
                    }
                }
                // Reached only after a submit or with a null callback; every rejected input has
                // already returned.
                dismiss();
                break;
        }
    }

    /**
     * When true, getView keeps the check icon invisible even on the selected item.
     */
    private boolean hideCheckIcon = false;

    /**
     * minAmount is not set here, so it stays 0 and only negative amounts fall below the minimum.
     */
    public CommitInputDialog(Context context, ArrayList<Object> items, int selected, int type, String hint, String title, boolean showKeyboard, SubmitCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.inputType = type;
        this.hintText = hint;
        this.titleText = title;
        this.showKeyboard = showKeyboard;
        this.callback = callback;
    }

    /**
     * Like the shorter constructor, but also sets the minimum amount and can hide the cancel
     * button.
     */
    public CommitInputDialog(Context context, ArrayList<Object> items, int selected, int type, int minAmount, String hint, String title, boolean showKeyboard, boolean hiddenCancel, SubmitCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.inputType = type;
        this.minAmount = minAmount;
        this.hintText = hint;
        this.titleText = title;
        this.showKeyboard = showKeyboard;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
    }

    /**
     * Fullest variant: adds styleType, a prefill value and hiding of the check icon to the
     * minimum-amount form.
     */
    public CommitInputDialog(Context context, int styleType, ArrayList<Object> items, int selected, int presetValue, int type, int minAmount, String hint, String title, boolean showKeyboard, boolean hiddenCancel, SubmitCallback callback, boolean hideCheckIcon) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.inputType = type;
        this.minAmount = minAmount;
        this.hintText = hint;
        this.titleText = title;
        this.showKeyboard = showKeyboard;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
        this.hideCheckIcon = hideCheckIcon;
        this.presetValue = presetValue;
        this.styleType = styleType;
    }

     /**
      * Same as the variant with styleType, but styleType stays -1, so initViews applies no style
      * change.
      */
     public CommitInputDialog(Context context, ArrayList<Object> items, int selected, int presetValue, int type, int minAmount, String hint, String title, boolean showKeyboard, boolean hiddenCancel, SubmitCallback callback, boolean hideCheckIcon) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.inputType = type;
        this.minAmount = minAmount;
        this.hintText = hint;
        this.titleText = title;
        this.showKeyboard = showKeyboard;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
        this.hideCheckIcon = hideCheckIcon;
        this.presetValue = presetValue;
    }

     /**
      * Grid-oriented form: inputType stays -1 and hintText stays null, so initViews sets no input
      * type and no hint.
      */
     public CommitInputDialog(Context context, ArrayList<Object> items, int selected, String title, boolean hiddenCancel, SubmitCallback callback, boolean hideInput) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.titleText = title;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
        this.hideInput = hideInput;
    }

    /**
     * Grid position treated specially by getView whenever disableMode is not -1.
     */
    private int highlightIndex;
    /**
     * Only compared with -1: any other value turns on the enable and disable painting in getView.
     */
    int disableMode = -1;
    // first element is a room status, the rest are item values to disable while occupied
    private int[] disabledStatuses = null;
    /**
     * Disable-mode form: selection starts empty, and highlightIndex marks the item painted
     * differently.
     */
    public CommitInputDialog(Context context, ArrayList<Object> items, int highlightIndex, String title, boolean hiddenCancel, SubmitCallback callback, boolean hideInput, int disableMode) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = -1; // nothing preselected
        this.highlightIndex = highlightIndex;
        this.titleText = title;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
        this.hideInput = hideInput;
        this.disableMode = disableMode;
    }

    /**
     * As above, plus disabledStatuses, which lets items be greyed by their feeobj value.
     */
    public CommitInputDialog(Context context, ArrayList<Object> items, int highlightIndex, String title, boolean hiddenCancel, SubmitCallback callback, boolean hideInput, int disableMode, int[] disabledStatuses) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = -1; // nothing preselected
        this.highlightIndex = highlightIndex;
        this.titleText = title;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
        this.hideInput = hideInput;
        this.disableMode = disableMode;
        this.disabledStatuses = disabledStatuses;
    }

    public CommitInputDialog(Context context, int styleType, ArrayList<Object> items, int selected, int type, int minAmount, String hint, String title, boolean showKeyboard, boolean hiddenCancel, SubmitCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = items;
        this.selectedPosition = selected;
        this.inputType = type;
        this.minAmount = minAmount;
        this.hintText = hint;
        this.titleText = title;
        this.showKeyboard = showKeyboard;
        this.hideCancel = hiddenCancel;
        this.callback = callback;
        this.styleType = styleType;
    }


    /**
     * -1 leaves the layout's styling alone. 11 makes the title multi-line with a 20dp top margin,
     * and any other value gives the commit button white text and the dialog_shape background.
     */
    private int styleType = -1;



    /**
     * Defaults to 0 when a constructor does not set it.
     */
    private int minAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commit_edittext);
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from
        // working with the EditText; clearing it lets typing work.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Must run before the keyboard code below, because inputEdit is only assigned inside
        // initViews.
        initViews();

        if (showKeyboard) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // show virtual keyboard manually
            inputManager.showSoftInput(inputEdit, 0);

            // make virtual keyboard appeared forcedly
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shrinks only the hint to 13dp, so the placeholder can be smaller than the text the user
     * types.
     */
    private void setHintStyle() {
        SpannableString ss = new SpannableString(hintText);// 定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);// 设置字体大小 true表示单位是dp
        // The span covers the whole hint, from index 0 to its length.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannedString(ss));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        TextWatcher textWatcher = new InputTextWatcher(this);
        // The watcher is attached only when a grid exists; a text-only dialog has no selection for
        // it to interact with.
        if (items != null && items.size() > 0) {
            inputEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Grid adapter that reads the outer dialog's items, selectedPosition, highlightIndex,
     * disableMode and disabledStatuses directly. getCount assumes items is non-null, which holds
     * because setupGrid runs only for a non-empty list.
     */
    class ItemGridAdapter extends BaseAdapter {
        /**
         * Explicit handle on the enclosing dialog, for code that receives this adapter.
         */
        final CommitInputDialog dialog = CommitInputDialog.this;

        public class ItemViewHolder
        {
            public final TextView labelView;
            public final ImageView checkIcon;
            public final RelativeLayout containerView;
            public final View rootView;

            public ItemViewHolder(View view)
            {
                // initial field
                labelView = (TextView) view.findViewById(R.id.tv_tips);
                checkIcon = (ImageView) view.findViewById(R.id.iv_checked);
                containerView = (RelativeLayout) view.findViewById(R.id.ll_parent);
                rootView = view;
            }
        }

        public ItemGridAdapter()
        {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder pattern: inflate once, keep the holder in the view's tag, and reuse it
            // when the grid recycles the view.
            ItemViewHolder holder;
            Object item = items.get(position);

            if (convertView == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.gridview_item_tip_chose, null);
                holder = new ItemViewHolder(view);

                convertView = view;
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // A null item skips setting the label and icon, so a recycled view keeps whatever it
            // showed before.
            if (item != null)
            {
                holder.labelView.setText(item.toString());
                if (hideCheckIcon) {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                }
            }

            // Selection wins over every disable rule: the selected item always gets the selected
            // frame and colour.
            if (position == selectedPosition) {
                holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
                holder.labelView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
            } else if (disableMode != -1) {
                if (position != highlightIndex) {
                    holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.black));
                    // The explicit enable is needed because a recycled view may have been disabled
                    // for a different position.
                    convertView.setEnabled(true);
                    if (disabledStatuses != null && disabledStatuses.length > 0 && item instanceof feeobj) {
                        if (disabledStatuses[0] == RoomStatus.OCCUPY.getValue()) {
                            for (int i = 1; i < disabledStatuses.length; i++) {
                                if (((feeobj)item).getValue() == disabledStatuses[i]) {
                                    holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                                    holder.labelView.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                                    convertView.setEnabled(false);
                                }
                            }
                        }
                    }
                } else {
                    if (disabledStatuses != null && disabledStatuses.length > 0 && item instanceof feeobj) {
                        if (disabledStatuses[0] == RoomStatus.OCCUPY.getValue()) {
                            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                            holder.labelView.setTextColor(context.getResources().getColor(R.color.black));
                            convertView.setEnabled(true);
                        } else {
                            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                            holder.labelView.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                            convertView.setEnabled(false);
                        }
                    } else {
                        holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                        holder.labelView.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                        convertView.setEnabled(false);
                    }
                }
            } else {
                holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                holder.labelView.setTextColor(context.getResources().getColor(R.color.item_txt_color_normal));
            }

            // A new listener is bound on every call, so a recycled view always reports its current
            // position.
            convertView.setOnClickListener(new OptionClickListener(this, position));

            return convertView;
        }
    }

    private void setupGrid() {
        // Converts 10dp to pixels for the current screen density before applying it as column
        // spacing.
        gridView.setHorizontalSpacing(DensityUtils.dp2px(context, 10));
        adapter = new ItemGridAdapter();
        gridView.setAdapter(adapter);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(titleText);

        gridView = (GridView) findViewById(R.id.gv_items);

        inputEdit = (EditText) findViewById(R.id.et_input);
        if (inputType != -1) {
            inputEdit.setInputType(inputType);
        }
        // The hint is set and restyled only when non-empty, so a null hint leaves the layout's
        // hint in place.
        if (!TextUtils.isEmpty(hintText)) {
            inputEdit.setHint(hintText);
            setHintStyle();
        }

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        commitButton = (Button) findViewById(R.id.btn_commit);
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        }

        if (hideInput) {
            inputEdit.setVisibility(View.GONE);
        }

        // Without items the grid is hidden and no adapter is created.
        if (items == null || items.size() == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            setupGrid();
        }
        if (styleType != -1) {
            if (styleType == 11) {
                titleView.setSingleLine(false);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                lp.setMargins(lp.leftMargin, DensityUtils.dp2px(context,20), 0, 0);
                titleView.setLayoutParams(lp);

            } else {
                commitButton.setTextColor(Color.parseColor("#FFFFFF"));
                commitButton.setBackgroundResource(R.drawable.dialog_shape);
            }
        }
        // Prefill applies only when nothing is preselected; for example, presetValue 50 shows
        // "50".
        if (selectedPosition == -1 && presetValue != -1) {
            inputEdit.setText("" + presetValue);
        }

        // Listeners are bound last, after the prefill, so setting the preset text does not trigger
        // the text watcher.
        bindListeners();
    }

}
