/*
 * Turns a string response from the network library into a Result and passes it to an IResponse
 * callback. The library calls doInBackground with the body text and then onSuccess with the
 * returned Result, while a transport failure goes to onFailed instead. The callback receives -10
 * when the body is empty or lacks error_code, the server's error_code otherwise, and -20 on
 * failure.
 */
package uat.honeywell.com.sdk.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.honeywell.net.exception.TubeException;
import com.honeywell.net.listener.StringTubeListener;
import com.honeywell.net.utils.Logger;

import org.json.JSONObject;

import uat.honeywell.com.sdk.net.bean.IResponse;
import uat.honeywell.com.sdk.net.bean.Result;

public class TubeTask implements StringTubeListener<Result> {

    private Context mContext;
    private IResponse mResponse;
    private int flag;

    public TubeTask(Context context, IResponse response, int flag) {
        this.mContext = context;
        this.mResponse = response;
        this.flag = flag;
    }

    @Override
    public Result doInBackground(String jsonStr) throws Exception {
        Log.d("TubeTask", "success" + jsonStr);
        Result result = new Result();
        if (TextUtils.isEmpty(jsonStr)) {
            result.resultCode = -10;
            return result;
        }

        // The JSONObject constructor throws JSONException for text that is not a JSON object, and
        // that exception leaves this method uncaught.
        JSONObject jsonObject = new JSONObject(jsonStr);
        if (!jsonObject.has("error_code")) {
            result.resultCode = -10;
            return result;
        } else {
            // optInt yields 0 when the value cannot be read as an int, so an error_code of "abc"
            // reports 0.
            result.resultCode = jsonObject.optInt("error_code");
            // flag 1: hand the raw response text to the callback
            if (flag == 1) {
                result.strArray = new String[1];
                result.strArray[0] = jsonStr;
            }
        }

        return result;
    }

    @Override
    public void onSuccess(Result result) {
        try {
            // Anything the callback throws is caught and printed here, so it never reaches the
            // network library.
            mResponse.response(result.resultList, result.resultCode, result.strArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(TubeException e) {
        Logger.d("TubeTask", e.getLocalizedMessage());
        // A fresh Result carries an empty list and a null strArray, so the callback gets no data,
        // only the code -20.
        Result result = new Result();
        result.resultCode = -20;
        try {
            mResponse.response(result.resultList, result.resultCode, result.strArray);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

}
