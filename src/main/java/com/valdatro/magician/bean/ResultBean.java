/*
 * Serializable holder of a print method code, a printer id and a printer name. The fields start at
 * 0, 0 and null.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class ResultBean implements Serializable{
    /**
     * Uses the same fixed serialVersionUID value as PrintItemBean and ProjectBean. Changing it
     * breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = 19840902L;
    private int PrintMethod;
    private int PrinterID;
    private String PrinterName;

    public int getPrintMethod() {
        return PrintMethod;
    }

    public int getPrinterID() {
        return PrinterID;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrintMethod(int printMethod) {
        PrintMethod = printMethod;
    }

    public void setPrinterID(int printerID) {
        PrinterID = printerID;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }
}
