package com.valdatro.magician.callbacks;

import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;

/**
 * Results of the print steps driven by utils.PrintManager: current printer, printer list, no printer
 * set, print sent, ticket settings, other.
 */
public interface PrintCallback {
    void printcallback1(CurrentPrintInfo info);
    void printcallback2(PrintListInfo info);
    void printcallback3();
    void printcallback4(PrintSucessInfo info);
    void printcallback5(PrintTicketInfo info);
    void printcallback6(Object obj);
}
