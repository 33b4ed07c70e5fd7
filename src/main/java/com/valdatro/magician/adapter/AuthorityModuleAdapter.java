/*
 * Binds a list of AuthorityModuleBean items to single-TextView rows and highlights the picked one.
 * getView reuses inflated rows by storing the TextView itself as the row's tag, writes the module
 * name, then picks the selected or normal style. The style comes from two separate sources: the
 * position given to setSeclection, and the name fixed in the constructor. Because the name is
 * checked on its own, the row matching selectedName keeps the selected look even after another
 * position is picked.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.AuthorityModuleBean;

import java.util.List;

/**
 * 权限类型模块Adapter
 */
public class AuthorityModuleAdapter extends BaseAdapter {
    private Context context;//上下文
    private List<AuthorityModuleBean> modules;//权限对象类型列表
    /**
     * Shared field, overwritten on every getView call, so it only ever refers to the row being
     * bound at that moment.
     */
    TextView nameView;
    /**
     * -1 matches no row index, so until setSeclection is called only the name match can highlight
     * a row.
     */
    private int selectedPosition = -1;// 选中的位置
    /**
     * Compared with TextUtils.equals, so a null name matches only a module whose name is also
     * null.
     */
    private final String selectedName;

    public AuthorityModuleAdapter(Context context, List<AuthorityModuleBean> modules, String selectedName) {
        this.context = context;
        this.modules = modules;
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to recycle; the tag lets later calls
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.test, parent, false);
            nameView = (TextView)convertView.findViewById(R.id.gname);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();

        }

        nameView.setText(modules.get(position).getModule_name());

        // A picked position wins; any other row is drawn normal and then restyled as picked if its
        // item's name equals selectedName.
        if (selectedPosition==position) {
            nameView.setBackgroundResource(R.drawable.new_shape_rect_btn_selected_with_frame);
            nameView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
        }else{
            nameView.setBackgroundResource(R.drawable.shape_rect_btn_normal_with_frame);
            nameView.setTextColor(context.getResources().getColor(R.color.item_txt_color_normal));
            if (TextUtils.equals(modules.get(position).getModule_name(), selectedName)) {
                nameView.setBackgroundResource(R.drawable.new_shape_rect_btn_selected_with_frame);
                nameView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
            }
        }
        return convertView;
    }
    //选择的位置
    public void setSeclection(int position) {
        // Does not call notifyDataSetChanged, so the caller must refresh the list before the new
        // highlight appears.
        selectedPosition = position;
    }
}
