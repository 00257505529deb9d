package com.honeywell.wholesale.printer;

import com.honeywell.wholesale.entity_bean.OrderDetailBean;

/**
 * Contract for a printer backend. The listener receives the outcome of connect and print, and
 * print takes the target as well as the order.
 */
public interface PrintUtil {

    /**
     * connect to the printer
     *
     * @param target       the target of printer which need to connect
     * @param connectPrinterListener    {@link ConnectPrinterListener}
     */
    void connect(String target, ConnectPrinterListener connectPrinterListener);

    /**
     * print the order
     *
     * @param target       the target of printer which need to connect
     * @param orderDetailBean the target of order which need to print
     * @param bIsNewPrintTemplate the target of template is  new ?
     * @param connectPrinterListener    {@link ConnectPrinterListener}
     */
    void print(String target, OrderDetailBean orderDetailBean, boolean bIsNewPrintTemplate,
               ConnectPrinterListener connectPrinterListener);

    /**
     * disconnect the printers
     */
    void disconnect();
}
