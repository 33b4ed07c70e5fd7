package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;

/**
 * Print callback for card details. Only printcallback5 does anything.
 */
class CardDetailsPrintCallback implements PrintCallback {
    final CardConsumptionDetailsActivity activity;

    CardDetailsPrintCallback(CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        activity = cardConsumptionDetailsActivity;
    }
    @Override
    public void printcallback1(CurrentPrintInfo currentPrintInfo){

    }
    @Override
    public void printcallback2(PrintListInfo printListInfo){

    }
    @Override
    public void printcallback3(){

    }
    @Override
    public void printcallback4(PrintSucessInfo sucessInfo){

    }
    @Override
    public void printcallback5(PrintTicketInfo printTicketInfo){
        // It cancels the receipts only when the admin ticket info is present and its auto-print
        // flag is set. A null at any level does nothing.
        if (printTicketInfo != null){
            if (printTicketInfo.getAdminTicketInfo() != null){
                if (printTicketInfo.getAdminTicketInfo().isIsAutoPrint()){
                    activity.printcancelrecepts();
                }
            }
        }
    }
    @Override
    public void printcallback6(Object object) {

    }


}
