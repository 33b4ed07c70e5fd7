/*
 * Handles a click on a CardConsumptionAdapter row's operate button. It switches the button to the
 * gray background with an up-triangle icon on its right, then forwards the captured position,
 * clicked view and holder to the adapter's operateListener if one is set.
 */
package com.valdatro.magician.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;

class ButtonClickListener implements View.OnClickListener {

    final CardConsumptionAdapter owner;
    final CardConsumptionAdapter.ViewHolder holder;
    final int position;

    ButtonClickListener(CardConsumptionAdapter owner, CardConsumptionAdapter.ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.operateBtn.setBackgroundResource(R.drawable.appointment_shape_on_gray);
        Drawable dra = ColorUtils.GetDrawable(R.mipmap.triangle_up);
        holder.operateBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
        if (owner.operateListener != null) {
            owner.operateListener.onBtnClick(position, v, holder);
        }
    }
}
