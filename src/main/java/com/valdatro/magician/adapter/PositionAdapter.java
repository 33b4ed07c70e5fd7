/*
 * Adapter for choosing one seat position inside a room. Rows show the position's seat number and a
 * checkbox driven by each bean's select flag. Every bind attaches a PositionClickListener, which
 * toggles the single selection kept both in selectedPosition and in the beans. CommitDeal later
 * hands the selected bean to the ChoseResultCallback set through setmCallback, or shows a toast
 * when nothing is chosen.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.PositionBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.utils.ToastMessages;

import java.util.List;

public class PositionAdapter extends BaseDataAdapter<PositionBean, Fragment> {

    /**
     * Field initialisers run before a constructor body, so this assignment overrides the -1
     * default of selectedPosition with the passed index.
     */
    public PositionAdapter(List<PositionBean> items, Fragment fragment, int selectedPosition) {
        super(items, fragment);
        this.selectedPosition = selectedPosition;
        this.fragment = fragment;
    }

    /**
     * Index into items of the chosen row, or -1 for none. PositionClickListener in this package
     * reads and writes it directly.
     */
    int selectedPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PositionViewHolder positionViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(AppLoader.getInstance(),
                    R.layout.listview_item_select_position, null);
            positionViewHolder = new PositionViewHolder(convertView);
            convertView.setTag(positionViewHolder);
        } else {
            positionViewHolder = (PositionViewHolder) convertView.getTag();
        }
        PositionBean positionBean = items.get(position);
        if (positionBean != null) {
            positionViewHolder.nameText.setText(positionBean.getSeat_no());
            // The last row hides divider1 and shows divider2, and every other row does the
            // opposite. Both dividers are set each time because views are recycled.
            if (position == items.size() - 1) {
                positionViewHolder.divider1.setVisibility(View.GONE);
                positionViewHolder.divider2.setVisibility(View.VISIBLE);
            } else {
                positionViewHolder.divider2.setVisibility(View.GONE);
                positionViewHolder.divider1.setVisibility(View.VISIBLE);
            }
        }
        // A null bean leaves the checkbox unchecked.
        positionViewHolder.checkBox.setChecked(positionBean != null && positionBean.isSelect());
        // A new listener is made on every bind, so it carries the row's current position.
        convertView.setOnClickListener(new PositionClickListener(this, position));
        return convertView;
    }

    public class PositionViewHolder {
        public final TextView nameText;
        public final CheckBox checkBox;
        public final View divider1;
        public final View divider2;
        public final View itemView;

        public PositionViewHolder(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.img_select);
            divider1 = (View) itemView.findViewById(R.id.view_devider1);
            divider2 = (View) itemView.findViewById(R.id.view_devider2);
            this.itemView = itemView;
        }
    }

    private Fragment fragment;

    private ChoseResultCallback callback;

    /**
     * Nothing happens without a callback. With one, -1 shows a toast and returns. Otherwise the
     * bean at selectedPosition is passed on, which needs that index to still lie within items.
     */
    public void CommitDeal() {
        if (callback != null) {
            if (selectedPosition == -1){
                ToastMessages.showCustomMessage("请选择包间内位置点");
                return;
            }
            callback.callbackChoseResult(items.get(selectedPosition));
        }

    }

    /**
     * This constructor leaves selectedPosition at -1, so the list starts with no selection.
     */
    public PositionAdapter(List<PositionBean> items, Fragment fragment) {
        super(items, fragment);
        this.fragment = fragment;
    }

    public ChoseResultCallback getmCallback() {
        return callback;
    }

    public void setmCallback(ChoseResultCallback callback) {
        this.callback = callback;
    }
}
