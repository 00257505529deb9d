/*
 * Listener for requests whose body the network library delivers as a JSONObject. It keeps the
 * context, response callback and integer flag passed at construction. Its parse step returns null,
 * and its success and failure hooks take no action on what they receive.
 */
package uat.honeywell.com.sdk.net;

import android.content.Context;

import com.honeywell.net.exception.TubeException;
import com.honeywell.net.listener.JSONTubeListener;

import org.json.JSONObject;

import uat.honeywell.com.sdk.net.bean.IResponse;
import uat.honeywell.com.sdk.net.bean.Result;

public class TubeJsonTask implements JSONTubeListener<Result> {
	private Context mContext;
	private IResponse mResponse;
	private int flag;

	public TubeJsonTask(Context context, IResponse response, int flag) {
		this.mContext = context;
		this.mResponse = response;
		this.flag = flag;
	}

	@Override
	public Result doInBackground(JSONObject jsonObject) throws Exception {
		return null;
	}

	@Override
	public void onFailed(TubeException tubeException) {

	}

	@Override
	public void onSuccess(Result result) {

	}
}
