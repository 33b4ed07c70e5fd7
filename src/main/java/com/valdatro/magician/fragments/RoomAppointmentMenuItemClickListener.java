package com.valdatro.magician.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.valdatro.magician.adapter.OperatingAuthorSearchKeysAdapter;
import com.valdatro.magician.bean.OperatingAuthorBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.constants.OperationTypeInAppointment;
import com.valdatro.magician.widget.MessageDialog;

import java.util.List;

/**
 * Handles a tap on one operation in the popup for the appointment record at recordPosition.
 */
class RoomAppointmentMenuItemClickListener implements OperatingAuthorSearchKeysAdapter.OnItemClickListener {
    final int recordPosition;
    final PopupWindow popupWindow;
    final List operations;

    final RoomAppointmentRecordByDayFragment owner;

    RoomAppointmentMenuItemClickListener(RoomAppointmentRecordByDayFragment fragment, List list, int recordPosition, PopupWindow window) {
        this.owner = fragment;
        this.operations = list;
        this.recordPosition = recordPosition;
        this.popupWindow = window;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The entries in operations must be OperatingAuthorBean; the id picks the operation type.
        switch(OperationTypeInAppointment.getOperationType(((OperatingAuthorBean)operations.get(position)).getId())) {
            case AUTHORITY_CANCEL_APPOINTMNET:
                String message = "";
                // Records not in the wait-for-stay state get the room-hold wording with roomNo.
                // Records in that state get the appointment wording.
                if(owner.records.get(recordPosition).getState() != AppointmentStatuType.APPOINTMENT_STATU_WAIT_FOR_STAY.getValue())
                    message = "您将取消" + owner.roomNo + "的留房(客户" + owner.records.get(recordPosition).getName() + ")，是否确定？";
                else
                    message = "您将取消客户" + owner.records.get(recordPosition).getName() + "的预约，是否确定？" ;
                MessageDialog.Builder builder = new MessageDialog.Builder(owner.getContext());
                builder.hideTitle().setMessage(message)
                .setNegativeButton("保留预约", new RoomAppointmentKeepClickListener(this)).setPositiveButton("确定", new RoomAppointmentCancelConfirmListener(this))
                .is_bule_backgroud().create();
                Dialog dialog = builder.create();
                // Touching outside does not close the dialog, so the user has to choose one of the
                // two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case AUTHORITY_MOFIFY_APPOINTMNET:
                // This falls through into default, which only breaks.
                owner.loadReserveInfo(recordPosition);
            default:
                break;
        }

        // The popup closes after every tap, even for operation types the switch does not handle.
        popupWindow.dismiss();
    }
}
