/*
 * Stand-in for the Xprinter SDK (net.posprinter): builds the bytes of a job, called on the
 * service's worker thread right before they are sent.
 */
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
