/*
 * A ListView adapter that shows one row per ProvincesModel, with the province name and a checkbox
 * shown only for selected entries. Row views are reused through a holder stored as the view's tag.
 * setList swaps the backing list without calling notifyDataSetChanged, so the caller must trigger
 * the redraw.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ProvincesModel;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this empty list with its argument and keeps that argument by
     * reference.
     */
    private List<ProvincesModel> provinces = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    private class ProvinceViewHolder {
        TextView nameView;
        CheckBox checkBox;
    }

    public ProvinceAdapter(Context context, List<ProvincesModel> provinces) {
        super();
        this.context = context;
        this.provinces = provinces;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.provinces.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return this.provinces.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        if (convertView == null) {
            holder = new ProvinceViewHolder();
            // Inflated with a null parent, so the row root's XML layout params are ignored.
            convertView = inflater.inflate(R.layout.activity_change_area_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.province_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.province_checkbox_icon);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        ProvincesModel model = provinces.get(position);
        holder.nameView.setText(this.provinces.get(position).getName());

        // The checkbox only marks selection by its visibility. Its checked state is not set here.
        if (model.isSelected()) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Keeps the given list by reference. No redraw is requested.
     */
    public void setList(List<ProvincesModel> list) {
        this.provinces = list;
    }
}
