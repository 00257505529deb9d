/* Stand-in for the maker's HTTP library FastTube (com.honeywell.net), which is not published:
 * listener of a request whose reply is a JSON object. */
package com.honeywell.net.listener;

import com.honeywell.net.exception.TubeException;

import org.json.JSONObject;

/**
 * doInBackground turns the reply object into T on FastTube's worker thread; then onSuccess gets T
 * on the main thread. A failed request, a reply that is not a JSON object, or an exception from
 * doInBackground, goes to onFailed on the main thread instead.
 */
public interface JSONTubeListener<T> {

    T doInBackground(JSONObject response) throws Exception;

    void onSuccess(T result);

    void onFailed(TubeException e);
}
