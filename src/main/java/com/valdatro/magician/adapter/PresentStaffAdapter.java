/*
 * Lays out present staff as a sectioned two-column list. The staff list is flattened into a mixed
 * row list in which a type header entry comes before rows of up to two staff, numbered from 1
 * within each run of equal shop type id. The constructor and setData both rebuild these rows
 * before handing the raw list to the base adapter. getView inflates a title view for header
 * entries and a two-cell row for everything else.
 */
package com.valdatro.magician.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.EmployeeTypeBean;
import com.valdatro.magician.bean.PresentStaffBean;
import com.valdatro.magician.fragments.QueryStaffFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresentStaffAdapter extends BaseDataAdapter<PresentStaffBean, QueryStaffFragment> {

    private Drawable maleIcon;
    private Drawable femaleIcon;
    /**
     * The maximum number of staff per row; getView fills only a left and a right cell.
     */
    private int columns = 2;

    /**
     * Looked up by shop type id for the header entries; an id with no entry gives a null header,
     * which getView still treats as a title.
     */
    private HashMap<Integer, EmployeeTypeBean> typeById = new HashMap<>();
    /**
     * A raw-typed mixed list of header objects and ArrayLists of staff; getCount and getView read
     * this list instead of the base data.
     */
    private ArrayList groups = new ArrayList<>();

    public PresentStaffAdapter(List<PresentStaffBean> presentStaffBeans) {
        super(presentStaffBeans);
        groupByShopType(presentStaffBeans);

        maleIcon = AppLoader.getInstance().getResources().getDrawable(R.mipmap.mine_men);
        // Bounds have to be set because setCompoundDrawables draws nothing for a drawable without
        // them.
        maleIcon.setBounds(0, 0, maleIcon.getIntrinsicWidth(), maleIcon.getIntrinsicHeight());
        femaleIcon = AppLoader.getInstance().getResources().getDrawable(R.mipmap.mine_girl);
        femaleIcon.setBounds(0, 0, femaleIcon.getIntrinsicWidth(), femaleIcon.getIntrinsicHeight());

    }

    // Builds the list rows: a type header entry before each shop type group, then rows of up to `columns` staff
    private void groupByShopType(List<PresentStaffBean> presentStaffBeans) {
        // Null or empty input clears the previous groups and returns early.
        if(presentStaffBeans == null || presentStaffBeans.size() <= 0){
            groups = new ArrayList<>();
            return;
        }
        ArrayList newList = new ArrayList();
        int serialNum = 0;
        ArrayList rowForItem = new ArrayList();
        newList.add(typeById.get(presentStaffBeans.get(0).getShop_type_id())); //group headers
        // With columns 2 and types A,A,A,B the rows are: header A, [A1,A2], [A3], header B, [B1];
        // numbering restarts at 1 for B.
        for(int i = 0; i < presentStaffBeans.size(); i++) {
            Object row = presentStaffBeans.get(i);
            if(i == 0) {
                ((PresentStaffBean) row).setSerial_number(++serialNum);
                rowForItem.add(row);
            } else {
                // Only neighbouring items are compared, so the input must already be ordered by
                // shop type id for each type to form a single section.
                if(presentStaffBeans.get(i-1).getShop_type_id() == presentStaffBeans.get(i).getShop_type_id()) {
                    ((PresentStaffBean) row).setSerial_number(++serialNum);
                    rowForItem.add(presentStaffBeans.get(i));
                } else {
                    presentStaffBeans.get(i).setSerial_number(1);
                    serialNum = 1;
                    // Skips adding an empty row when the previous group has just flushed a full
                    // row.
                    if(rowForItem.size() != 0)
                        newList.add(rowForItem);
                    newList.add(typeById.get(presentStaffBeans.get(i).getShop_type_id()));

                    rowForItem = new ArrayList();
                    rowForItem.add(presentStaffBeans.get(i));
                }
            }
            // A full row is flushed at once; otherwise the last item flushes the partial row, and
            // a full last row is not added twice.
            if(rowForItem.size() == columns) {
                newList.add(rowForItem);
                rowForItem = new ArrayList();
            }else if(i == presentStaffBeans.size() - 1) {// last one
                newList.add(rowForItem);
            }
        }

        groups = newList;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = groups.get(position);
        // Header entries, null ones included, get a freshly inflated title view every time and are
        // never recycled.
        if(row == null || row instanceof EmployeeTypeBean) {
            TextView title = (TextView) View.inflate(AppLoader.getInstance(), R.layout.query_staff_title_item, null);
            if(row != null) {
                EmployeeTypeBean type = (EmployeeTypeBean) row;
            }
            return title;
        } else {
            ArrayList bigRow = (ArrayList) row;
            ViewHolder viewHolder;
            // Title views are TextViews and carry no holder, so only a non-TextView convert view
            // can be reused.
            if (convertView != null && !(convertView instanceof TextView)) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(AppLoader.getInstance(), R.layout.query_staff_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            PresentStaffBean data1 = (PresentStaffBean) bigRow.get(0);
            viewHolder.numberLeft.setText("" + data1.getSerial_number());
            // The left cell always shows the male icon and the right cell the female icon.
            viewHolder.empNoLeft.setCompoundDrawables(null, null, maleIcon, null);
            // A row with one item hides the right cell, so a recycled row does not show stale data
            // there.
            if(bigRow.size() == 2) {
                PresentStaffBean data2 = (PresentStaffBean) bigRow.get(1);
                viewHolder.rightRow.setVisibility(View.VISIBLE);
                viewHolder.numberRight.setText("" + data2.getSerial_number());
                viewHolder.empNoRight.setCompoundDrawables(null, null, femaleIcon, null);
            } else {
                viewHolder.rightRow.setVisibility(View.GONE);
            }


            return convertView;
        }
    }

    @Override
    public void setData(List<PresentStaffBean> presentStaffBeans) {
        // The rows are regrouped first, so groups already matches the new list when the base class
        // handles it.
        groupByShopType(presentStaffBeans);
        super.setData(presentStaffBeans);
    }

    /**
     * Holds both cells' views for one row; it is created once per inflated row and stored in that
     * row's tag.
     */
    public class ViewHolder {
        public final View root;

        public final TextView numberLeft;

        public final TextView empNoLeft;

        public final TextView techTypeLeft;

        public final TextView stateLeft;

        public final TextView timeLeft;

        public final TextView numberRight;

        public final TextView empNoRight;

        public final TextView techTypeRight;

        public final TextView stateRight;

        public final TextView timeRight;

        public final RelativeLayout rightRow;

        public ViewHolder(View root) {
            this.numberLeft = (TextView) root.findViewById(R.id.tv_number_left);
            this.empNoLeft = (TextView) root.findViewById(R.id.tv_empno_left);
            this.techTypeLeft = (TextView) root.findViewById(R.id.tv_tech_type_left);
            this.stateLeft = (TextView) root.findViewById(R.id.tv_state_left);
            this.timeLeft = (TextView) root.findViewById(R.id.tv_time_left);
            this.numberRight = (TextView) root.findViewById(R.id.tv_number_right);
            this.empNoRight= (TextView) root.findViewById(R.id.tv_empno_right);
            this.techTypeRight = (TextView) root.findViewById(R.id.tv_tech_type_right);
            this.stateRight = (TextView) root.findViewById(R.id.tv_state_right);
            this.timeRight = (TextView) root.findViewById(R.id.tv_time_right);
            this.rightRow = (RelativeLayout) root.findViewById(R.id.rl_right);
            this.root = root;
        }
    }


}
