/*
 * Print callback for the project-change screen that acts only on ticket settings. When the admin
 * ticket is marked auto-print, it calls findBackCameraId; every other print event is received and
 * ignored.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;

class ChangeProjPrintCallback implements PrintCallback {
    final ChangeProjInClockRoomManagerActivity activity;

    ChangeProjPrintCallback(ChangeProjInClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo result) {

    }

    @Override
    public void onPrinterList(PrintListInfo result) {

    }

    @Override
    public void onPrinterSet() {

    }

    @Override
    public void onPrinted(PrintSucessInfo result) {

    }

    @Override
    public void onTicketSetting(PrintTicketInfo result) {
        // A null settings result ends the call with no action.
        if (null == result) {
            return;
        }
        // The admin ticket info is checked for null first, so isIsAutoPrint is only called on a
        // present object.
        if (result.getAdminTicketInfo() != null && result.getAdminTicketInfo().isIsAutoPrint()) {
            activity.findBackCameraId();
        }
    }

    @Override
    public void onProductionPrinted(Object result) {

    }
}
