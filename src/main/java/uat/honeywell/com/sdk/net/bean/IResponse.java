/*
 * Callback that receives the parsed items, a numeric result code and optional extra values once a
 * request finishes.
 */
package uat.honeywell.com.sdk.net.bean;

import java.util.ArrayList;

/**
 * 网络请求完成后的回调接口类
 */

public interface IResponse<T extends IData> {
    void response(ArrayList<T> resultList, int error_code, Object... params) throws Exception;
}
