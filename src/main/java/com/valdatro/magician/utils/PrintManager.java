/*
 * Sends printer-related POST requests for an activity: reading auto-print and printer settings,
 * listing shop printers, saving the chosen printer and printing tickets. Before each request, a
 * numeric type is set on the one shared PrintResultHandler, which is then passed to
 * HttpClientConnector, so the handler can tell which call a response belongs to.
 * showPrintListDialog lets the user pick a printer, and the pick flows through
 * PrintItemSelectListener back into setPrinter.
 */
package com.valdatro.magician.utils;

import android.app.Activity;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.widget.PrintSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class PrintManager {
    /**
     * Held as a plain Activity; both constructors fill it, and it parents the printer selection
     * dialog.
     */
    public Activity activity;
    public PrintCallback listener;
    /**
     * Created once per manager and reused by every request, so its current type reflects the last
     * request sent.
     */
    public PrintResultHandler responseHandler;
    /**
     * Replaced on each showPrintListDialog call.
     */
    public PrintSelectDialog printListDialog;


    /**
     * Two overloads take either activity base class; both store the same fields and build the
     * handler with this manager as owner.
     */
    public PrintManager(BaseActivity context, PrintCallback listener) {
        this.activity = context;
        this.listener = listener;
        responseHandler = new PrintResultHandler(activity, this);
    }

    public PrintManager(BaseFragmentActivity context, PrintCallback listener) {
        this.activity = context;
        this.listener = listener;
        responseHandler = new PrintResultHandler(activity, this);
    }


    /**
     * 获取是否自动打印
     */
    public void getIsAutoPrint(int tickettype) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("TicketType", tickettype);
        // The type is set before the request so the handler is already tagged when the response
        // comes back.
        responseHandler.setCurrentType(231);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.AdminTicketGet",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 获取打印机信息
     */
    public void getPrinterInfo(boolean reprint) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        responseHandler.setCurrentType(227);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.AdminPrinterGet",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 获取打印机列表
     */
    public void getPrinterList(boolean reprint) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        responseHandler.setCurrentType(228);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.ShopPrinterListGet",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Posts the id list and print type to the production-ticket print endpoint under type 201.
     */
    public void printProdution(String idlist, int type) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("idlist", idlist);
        params.put("printtype", type);
        responseHandler.setCurrentType(201);
        HttpClientConnector.HttpClientRequestCommon("API.Ticket.ProductionTicketPrintForAPP",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


    /**
     * 打印
     */
    public void sendPrinter(int handletype, int ticketType, String billid, boolean isAutoPrint) {
        //sunmi渠道获取小票图片
        sunmiPrinterTicket(ticketType, billid);

        // On the sunmi channel, sunmiPrinterTicket has already sent a second request tagged 39;
        // the type is then set to 230 here, so after this method returns the handler holds 230.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("paynumber", billid);
        params.put("tickettype", ticketType);
        params.put("handletype", handletype);
        // This method always sends ticketsize as 0.
        params.put("ticketsize", 0);
        responseHandler.setCurrentType(230);
        HttpClientConnector.HttpClientRequestCommon("API.Ticket.TicketPrint",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    public void sendPrinter2(int id, String idlist, boolean isAutoPrint) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("paynumber", idlist);
        params.put("tickettype", id);
        responseHandler.setCurrentType(233);
        HttpClientConnector.HttpClientRequestCommon("API.Ticket.ProductionTicketPrint",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    public void setPrinter(PrintItemBean printerBean, boolean isAutoPrint) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // printerBean must not be null, since its id is read at once.
        params.put("PrinterID", printerBean.getId());
        params.put("PrintMethod", 2);
        responseHandler.setCurrentType(229);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.AdminPrintAdd",
                params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


    /**
     * 显示打印机列表对话框
     *
     * @param printList
     */
    public void showPrintListDialog(ArrayList<PrintItemBean> printList, boolean isAutoPrint) {
        // Each call builds a new dialog and listener; the isAutoPrint flag travels with the
        // listener into setPrinter.
        printListDialog = new PrintSelectDialog(activity, new
                PrintItemSelectListener(this, isAutoPrint), printList);

        printListDialog.show();

    }

    public void sunmiPrinterTicket(int ticketType, String payNumber) {
        // The literal comes first, so a null channelName just skips the request.
        if ("sunmi".equals(AppLoader.getInstance().channelName)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("TicketType", ticketType);
            params.put("PayNumber", payNumber);
            responseHandler.setCurrentType(39);
            HttpClientConnector.HttpClientRequestCommon("API.Ticket.TicketPngImageGet",
                    params, responseHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }
}
