/*
 * Holder passed from parsing to callbacks: an item list that starts empty rather than null, a
 * code, and extra values such as raw response text.
 */
package uat.honeywell.com.sdk.net.bean;

import java.util.ArrayList;

public class Result {
    //code
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_EXCEPTION = -2;
    public static final int RESULT_OK = 0;

    public ArrayList<IData> resultList = new ArrayList<IData>();
    public int resultCode;

    public Object[] strArray;
}
