/*
 * Item click handler for the project change list. It copies the tapped item's tech number, order
 * id, service id and original project name into the shared projChange, and shows the original
 * name. It also makes the tapped item the only selected one.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;


class ProjItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeProjActivity activity;

    ProjItemClickListener(ChangeProjActivity changeProjActivity) {
        this.activity = changeProjActivity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

                    this.activity.projChange.setProj_tech_no(this.activity.projItems.get(position).getTech_no());
                    this.activity.projChange.setProj_order_id(this.activity.projItems.get(position).getOrder_id());
					this.activity.projChange.setNeworderserviceid(this.activity.projItems.get(position).getNeworderserviceid());
					this.activity.projChange.setProj_name(this.activity.projItems.get(position).getOrgin_proj());
					this.activity.projChange.setIndex(position);
					this.activity.originalProjText.setText(String.format("原项目：%s", this.activity.projItems.get(position).getOrgin_proj()));

					// Clearing every flag first leaves exactly one item at 1. For example, tapping
					// row 2 after row 0 leaves row 0 at 0 and row 2 at 1.
					for (int i = 0; i < this.activity.projItems.size(); i++) {
						
						this.activity.projItems.get(i).setIsSelect(0);
					}
					this.activity.projItems.get(position).setIsSelect(1);
					
					
					// Redraws the list so the new selection flags show.
					this.activity.adapter.notifyDataSetChanged();
		}
		
	
	
}
