package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TechSelectItemClickListener implements AdapterView.OnItemClickListener {

    final CamapanTechSelectActivity activity;

    TechSelectItemClickListener(CamapanTechSelectActivity camapanTechSelectActivity) {
        this.activity = camapanTechSelectActivity;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entry type 0 does not commit. It returns the picked technician to the caller with result
        // code 2.
        if (this.activity.type == 0) {
            Intent intent = new Intent(this.activity, ChangeTechQueryActivity.class);
            // Positions are offset by one, so position 1 maps to techList index 0. Position 0
            // would throw here.
            intent.putExtra("result_data", this.activity.techSelectBeans.get(position - 1));
            this.activity.setResult(2, intent);
            this.activity.finish();
            return;
        }

        // Any other entry type commits straight away with the technician's id.
        this.activity.mSelectedPosition = this.activity.techSelectBeans.get(position - 1).getTech_id();
        this.activity.CommitData(this.activity.mSelectedPosition, 0);
    }

}
