package com.valdatro.magician.callbacks;

import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;

/**
 * Results of the print steps driven by utils.PrintManager: current printer, printer list, printer
 * set, ticket printed, ticket settings, production ticket sent.
 */
public interface PrintCallback {
    void onPrinterInfo(CurrentPrintInfo info);
    void onPrinterList(PrintListInfo info);
    void onPrinterSet();
    void onPrinted(PrintSucessInfo info);
    void onTicketSetting(PrintTicketInfo info);
    void onProductionPrinted(Object obj);
}
