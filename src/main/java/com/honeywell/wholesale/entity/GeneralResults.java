/*
 * Generic holder of an error number, an error message and a payload of type T.
 */
package com.honeywell.wholesale.entity;

public class GeneralResults<T> {

    public int errNum;
    public String errMsg;
    public T realData;

}
