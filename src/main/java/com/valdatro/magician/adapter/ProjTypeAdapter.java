/*
 * Shows project types as rows with a name, a count badge and a highlight for the selected type.
 * getView colors each row from the bean's selected flag, while setCheck keeps at most one bean
 * selected. setCheck only changes the beans, so a caller must call notifyDataSetChanged for the
 * colors to follow.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ProjTypeBean;
import com.valdatro.magician.utils.ColorUtils;

import java.util.List;

public class ProjTypeAdapter extends BaseAdapter {

    private List<ProjTypeBean> projTypes;
    private Context context;

    public ProjTypeAdapter(Context context, List<ProjTypeBean> projTypes) {
        this.context = context;
        this.projTypes = projTypes;

    }

    @Override
    public int getCount() {
        return projTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return projTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is ignored, so nothing carries
            // over from a recycled row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.proj_type_item, null);
            ((TextView) convertView.findViewById(R.id.name_id))
                    .setText(projTypes.get(position).getName());
            // A count above zero shows the badge, and 100 or more shows 99+: 150 gives 99+ and 7
            // gives 7. Zero or less hides the badge but keeps its space.
            if (projTypes.get(position).getSelectCount() > 0) {
                ((TextView) convertView.findViewById(R.id.count_id))
                        .setVisibility(View.VISIBLE);
                if (projTypes.get(position).getSelectCount() >= 100) {
                    ((TextView) convertView.findViewById(R.id.count_id))
                            .setText("99+");
                } else {
                    ((TextView) convertView.findViewById(R.id.count_id))
                            .setText(projTypes.get(position).getSelectCount()
                                    + "");
                }
            } else {
                ((TextView) convertView.findViewById(R.id.count_id))
                        .setVisibility(View.INVISIBLE);
            }


        if (projTypes.get(position).isSelected()) {
            convertView.setBackgroundColor(ColorUtils
                    .GetColor(R.color.order_item_blue_color));
            ((TextView) convertView.findViewById(R.id.name_id))
                    .setTextColor(ColorUtils.GetColor(R.color.white));
        } else {
            convertView.setBackgroundColor(ColorUtils
                    .GetColor(R.color.background_item_color));
            ((TextView) convertView.findViewById(R.id.name_id))
                    .setTextColor(ColorUtils
                            .GetColor(R.color.shallow_black));
        }
        return convertView;
    }

    public List<ProjTypeBean> getmList() {
        return projTypes;
    }

    //选择的项目
    public void setCheck(int index, boolean isAdd) {
        // Ignores a null or empty list and an index at or past the end; a negative index is not
        // checked and makes get throw.
        if (projTypes == null || projTypes.size() <= 0) {
            return;
        }
        if (index >= projTypes.size()) {
            return;
        }
        // Clearing every flag first leaves at most one type selected, and isAdd false leaves none.
        for (int i = 0; i < projTypes.size(); i++) {
            projTypes.get(i).setSelected(false);
        }
        projTypes.get(index).setSelected(isAdd);
    }
}
