/*
 * Shows a list of reasons, each as a name with a checkbox that mirrors its stored checked flag;
 * setList swaps the list and refreshes the view.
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
import com.valdatro.magician.info.ReasonListInfo;

import java.util.ArrayList;

public class ReasonListAdapter extends BaseAdapter {

    private ArrayList<ReasonListInfo> reasons;

    private Context context;

    public ReasonListAdapter(ArrayList<ReasonListInfo> reasons, Context context) {
        this.reasons = reasons;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int i) {
        return reasons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the convert view is ignored, so nothing is
        // recycled.
        View reasonView = LayoutInflater.from(context).inflate(R.layout.reason_item, null);

        TextView reasonName = (TextView) reasonView.findViewById(R.id.reason_id);
        CheckBox checkBox = (CheckBox) reasonView.findViewById(R.id.check_id);

        reasonName.setText(reasons.get(i).getReason_name());
        // The checkbox only mirrors isCheck; nothing here writes a click back to the reason.
        if (reasons.get(i).isCheck()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        return reasonView;
    }

    public void setList(ArrayList<ReasonListInfo> reasons){
        // The reference is replaced rather than copied, then the adapter notifies so the list
        // redraws.
        this.reasons = reasons;
        notifyDataSetChanged();
    }


}
