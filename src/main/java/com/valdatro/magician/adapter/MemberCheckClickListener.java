/*
 * Click handler that keeps at most one member checked: clicking a checked row unchecks it, and
 * clicking any other row clears all rows and then checks this one. The adapter is then redrawn,
 * and its listener is told whether a row is selected.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.MemberListNewBean;

class MemberCheckClickListener implements View.OnClickListener {

	//外部类实例
	final MemberListAdapter owner;
	final int position;
	
	MemberCheckClickListener(MemberListAdapter outer, int position) {
        this.owner = outer;
        this.position = position;
    }
	
    public void onClick(View view) {
    	if(owner.members.get(position).isCheck())
        {
            owner.hasSelection =false;
            owner.members.get(position).setCheck(false);
        }
        else
        {
            owner.hasSelection = true;
            for(int i = 0; i < owner.members.size(); i++)
                owner.members.get(i).setCheck(false);
            
            owner.members.get(position).setCheck(true);
        }
        owner.notifyDataSetChanged();
        // The listener may be null, so it is checked before use.
        if(owner.listener != null)
            owner.listener.oncheck(owner.hasSelection);
    }
}
