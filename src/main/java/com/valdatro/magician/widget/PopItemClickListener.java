/*
 * Item click handler for NewPopSelectionView's list. For selectType 1 it shows the tapped entry's
 * name, marks that entry as the only checked one and reports it; other types report a null bean
 * with index -1. In every case it then redraws the list and closes the popup after a short delay.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.ZoneFilterBean;

class PopItemClickListener implements AdapterView.OnItemClickListener
{
    final NewPopSelectionView popView;
    
    PopItemClickListener(NewPopSelectionView selectionView)
    {
        popView = selectionView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ZoneFilterBean selectedBean = null;
        int selectedIndex = -1;
        
        switch (popView.selectType)
        {
            default:
                
                break;
            case 1:
                selectedBean = popView.dataList.get(position);
                String name = selectedBean.getName();
                
                // Pop style 1 puts a fixed label before the name; any other style shows the bare
                // name.
                if (popView.getPop_style() == 1) 
                {
                    popView.selectedTextView.setText("退款原因：" + name);
                }
                else
                {
                    
                    popView.selectedTextView.setText(name);
                }
                
                // Unchecks every other entry, so at most one item in dataList is checked after a
                // tap.
                for (int i = 0; i < popView.dataList.size(); i++)
                {
                    if (i == position) 
                    {
                        popView.dataList.get(position).setChecked(true);
                        
                       
                    }
                    else
                    {
                        popView.dataList.get(i).setChecked(false);
                    }
                }
                
                selectedIndex = 0;
                selectedBean = popView.dataList.get(position);
                break;
                
           
        }
        


        // The listener is told for every selectType; for types other than 1 it receives (null,
        // -1).
        if (popView.selectListener != null)
        {
            popView.selectListener.onSelectItem(selectedBean, selectedIndex);
        }
        popView.adapter.notifyDataSetChanged();
        // A 200 ms delay before DismissTask closes the popup gives the redrawn check state time to
        // show; postDelayed runs the task on the handler's thread.
        popView.handler.postDelayed(new DismissTask(this), 200L);
    }
}
