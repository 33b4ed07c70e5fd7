/*
 * Centered popup that lists zone filter entries and has a cancel button. The constructor inflates
 * the layout, dims the activity window to half opacity and shows the window through
 * CustomPopupWindow's builder. Only after that does setupViews fill the list. Row clicks go to a
 * ZoneFilterItemListener, and cancel goes to CancelClickListener, which dismisses popupHelper. The
 * listener field is package-visible so helper classes in this package can read it.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopPopup {
    private Context context;
    private ListView listView;
    private ZoneAdapter adapter;
    private Button negativeButton;
    ItemClickListener listener;
    CustomPopupWindow popupHelper;

    public ExchangeShopPopup(Activity activity, View anchor, ArrayList<ZoneFilterBean> items) {


        context = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);

        View root = inflater.inflate(R.layout.exchange_shop_dialog, null);
        // Measures the inflated root with unspecified bounds before it is handed to the popup
        // builder.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int loc[] = new int[2];
        anchor.getLocationOnScreen(loc);

        // Dims the host activity while the popup is open. The dismiss listener registered below
        // receives the same activity.
        WindowUtils.setWindowAlpha(activity, 0.5f);

        popupHelper = new CustomPopupWindow.PopupBuilder(activity).setView(root)// 显示的布局，还可以通过设置一个View 
                .setOnDissmissListener(new WindowDimDismissListener(this, activity))
                .setAnimationStyle(R.style.BasePopupAnimation)//设置样式 
                .setOutsideTouchable(false)// 是否PopupWindow 以外触摸dissmiss 
                .create()//创建PopupWindow 
                .showAtLocation(anchor, Gravity.CENTER,
                0, 0);

        // Runs after the popup is shown. The list and buttons are wired on the same root view the
        // window already displays.
        setupViews(root, activity, items);
    }

    private void setupViews(View root, Activity activity, ArrayList<ZoneFilterBean> items) {

        listView = (ListView) root.findViewById(R.id.listView);
        adapter = new ZoneAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ZoneFilterItemListener(this, items));
        negativeButton = (Button) root.findViewById(R.id.negativeButton_01);
        negativeButton.setOnClickListener(new CancelClickListener(this));
        // Short lists of fewer than 7 entries switch to wrap-content height when the list is not
        // already wrapping. Every other case gets the fixed dimension height and scrolls. For
        // example, 3 items with a fixed-height list shrink to fit, while 10 items get the fixed
        // height.
        if (items.size() < 7 && listView.getLayoutParams().height != LinearLayout.LayoutParams.WRAP_CONTENT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams 
                    (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
            listView.requestLayout();
            listView.invalidate();
        } else {
            int hei = activity.getResources().getDimensionPixelSize(R.dimen.exchange_shop_dialog_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams 
                    (LinearLayout.LayoutParams.FILL_PARENT, hei);
            listView.setLayoutParams(params);
            listView.requestLayout();
            listView.invalidate();
        }
    }

    /**
     * Stores the listener in the package-visible field for other classes in this package to call.
     * Nothing here invokes it directly.
     */
    public void setOnPostButtonClickLintener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        public void onClick(ZoneFilterBean zoneBean);
    }

    /**
     * Adapter over the same list passed to the item click listener, so a position maps to the same
     * bean in both.
     */
    class ZoneAdapter extends BaseAdapter {
        private final Context context;
        private final List<ZoneFilterBean> items;

        public ZoneAdapter(Context context, List<ZoneFilterBean> items) {
            this.context = context;
            this.items = items;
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
            // The position doubles as the row id, so ids are only stable while the list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView. Each row shows only
            // the bean's name.
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_shop_item, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(items.get(position).getName());
            return convertView;
        }
    }
}
