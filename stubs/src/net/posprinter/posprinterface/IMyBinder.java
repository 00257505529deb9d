/*
 * Stand-in for the Xprinter SDK (net.posprinter): what binding to PosprinterService hands back.
 * Every call runs on the service's worker thread and reports through its UiExecute on the main
 * thread.
 */
package net.posprinter.posprinterface;

public interface IMyBinder {

    /**
     * Connects to the printer at a Bluetooth address.
     */
    void connectBtPort(String address, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    /**
     * onsucess while a printer is connected, onfailed otherwise.
     */
    void checkLinkedState(UiExecute execute);

    void write(byte[] data, UiExecute execute);

    /**
     * Sends the bytes that processData builds.
     */
    void writeDataByYouself(UiExecute execute, ProcessData processData);

    /**
     * Reads what the printer sends back; onsucess while connected.
     */
    void acceptdatafromprinter(UiExecute execute);
}
