/*
 * Stand-in for the Xprinter SDK (net.posprinter): the result of an IMyBinder call, delivered on the
 * main thread.
 */
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
