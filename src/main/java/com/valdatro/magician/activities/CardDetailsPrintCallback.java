/*
 * Reacts to printer events for the card consumption details screen by printing cancellation
 * receipts when the ticket settings turn on auto-print for the admin ticket.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;

/**
 * Print callback for card details. Only onTicketSetting does anything.
 */
class CardDetailsPrintCallback implements PrintCallback {
    /**
     * This is the screen whose printcancelrecepts is called when auto-print is on.
     */
    final CardConsumptionDetailsActivity activity;

    CardDetailsPrintCallback(CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        activity = cardConsumptionDetailsActivity;
    }
    @Override
    public void onPrinterInfo(CurrentPrintInfo currentPrintInfo){

    }
    @Override
    public void onPrinterList(PrintListInfo printListInfo){

    }
    @Override
    public void onPrinterSet(){

    }
    @Override
    public void onPrinted(PrintSucessInfo sucessInfo){

    }
    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo){
        // Each level is checked for null, so a missing ticket info or admin ticket info leaves the
        // callback silent. Receipts print only when isIsAutoPrint returns true.
        if (printTicketInfo != null){
            if (printTicketInfo.getAdminTicketInfo() != null){
                if (printTicketInfo.getAdminTicketInfo().isIsAutoPrint()){
                    activity.printcancelrecepts();
                }
            }
        }
    }
    @Override
    public void onProductionPrinted(Object object) {

    }


}
