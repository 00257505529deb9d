/* Stand-in for the maker's HTTP library FastTube (com.honeywell.net), which is not published:
 * listener of a request whose reply is read as text. */
package com.honeywell.net.listener;

import com.honeywell.net.exception.TubeException;

/**
 * doInBackground turns the reply text into T on FastTube's worker thread; then onSuccess gets T
 * on the main thread. A failed request, or an exception from doInBackground, goes to onFailed on
 * the main thread instead.
 */
public interface StringTubeListener<T> {

    T doInBackground(String response) throws Exception;

    void onSuccess(T result);

    void onFailed(TubeException e);
}
