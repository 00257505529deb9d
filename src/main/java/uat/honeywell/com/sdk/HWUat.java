package uat.honeywell.com.sdk;

import com.honeywell.wholesale.net.ServerSetting;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import uat.honeywell.com.sdk.core.HWUatStore;
import uat.honeywell.com.sdk.net.TubeTask;
import uat.honeywell.com.sdk.net.bean.IData;
import uat.honeywell.com.sdk.net.bean.IResponse;
import uat.honeywell.com.sdk.net.bean.Result;
import uat.honeywell.com.sdk.net.netUtils.HttpUtils;
import uat.honeywell.com.sdk.net.netUtils.NetworkRequestApi;
import uat.honeywell.com.sdk.net.netUtils.RequestUtils;

/**
 * Entry of the usage (UAT) SDK. It records events (a count, or a duration between startEvent and
 * endEvent), keeps them in HWUatStore and, once initDemo has run, sends them with the device's
 * data to the SDK server's dc/.../userdata route, every minute from a timer and when the app stops.
 * Events sent are dropped from the store only after the server answers error_code 0.
 */
public class HWUat {

    private static final String TAG = "HWUat";

    /**
     * How often the timer sends the kept events, in milliseconds.
     */
    private static final long UPLOAD_PERIOD = 60 * 1000;

    private static final String EVENT_KEY = "key";
    private static final String EVENT_COUNT = "count";
    private static final String EVENT_TIMESTAMP = "timestamp";
    private static final String EVENT_DURATION = "dur";

    private static HWUat sInstance;

    private Context mContext;
    private HWUatStore mStore;
    private DeviceId mDeviceId;
    /**
     * The userdata route, after the SDK server's address (resolved through the server setting at each send).
     */
    private String mPath;
    private Timer mTimer;
    private boolean mUploading = false;

    /**
     * Events recorded before initDemo; they move to the store when it runs.
     */
    private final List<JSONObject> mEarlyEvents = new ArrayList<>();

    /**
     * Start time (ms) of each event between startEvent and endEvent.
     */
    private final Map<String, Long> mStartTimes = new HashMap<>();

    public static synchronized HWUat sharedInstance() {
        if (sInstance == null) {
            sInstance = new HWUat();
        }
        return sInstance;
    }

    private HWUat() {
    }

    /**
     * Starts the SDK without a registered app key: the package name takes the app key's place in
     * the route. A second call does nothing.
     */
    public synchronized void initDemo(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mStore = new HWUatStore(mContext);
        mDeviceId = new DeviceId(mStore);
        mDeviceId.init(mContext);
        mPath = NetworkRequestApi.getUserdataDemo(mContext, mContext.getPackageName());

        for (JSONObject event : mEarlyEvents) {
            mStore.addEvent(event);
        }
        mEarlyEvents.clear();

        mTimer = new Timer(TAG, true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                upload();
            }
        }, UPLOAD_PERIOD, UPLOAD_PERIOD);
    }

    /**
     * Records one occurrence of the event.
     */
    public synchronized void recordEvent(String key) {
        keep(newEvent(key, System.currentTimeMillis(), -1));
    }

    /**
     * Starts timing the event; a second start before the end restarts the timing.
     */
    public synchronized void startEvent(String key) {
        mStartTimes.put(key, System.currentTimeMillis());
    }

    /**
     * Records the event with the time since its startEvent; without a start it records nothing.
     */
    public synchronized void endEvent(String key) {
        Long start = mStartTimes.remove(key);
        if (start == null) {
            Log.w(TAG, "endEvent(" + key + ") without startEvent");
            return;
        }
        long now = System.currentTimeMillis();
        keep(newEvent(key, now, now - start));
    }

    /**
     * The app stops: timings not ended are dropped and the kept events are sent once more.
     */
    public void onStopHelper() {
        synchronized (this) {
            mStartTimes.clear();
        }
        upload();
    }

    /**
     * Stops the timer that sends the events every minute.
     */
    public synchronized void stopTimerService() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private static JSONObject newEvent(String key, long timestamp, long duration) {
        JSONObject event = new JSONObject();
        try {
            event.put(EVENT_KEY, key);
            event.put(EVENT_COUNT, 1);
            event.put(EVENT_TIMESTAMP, timestamp);
            if (duration >= 0) {
                event.put(EVENT_DURATION, duration);
            }
        } catch (JSONException e) {
            Log.e(TAG, "event " + key, e);
        }
        return event;
    }

    private void keep(JSONObject event) {
        if (mStore == null) {
            mEarlyEvents.add(event);
        } else {
            mStore.addEvent(event);
        }
    }

    /**
     * Sends the kept events, unless nothing is kept, the SDK is not started, the device is offline
     * or a send is still under way.
     */
    private void upload() {
        final Context context;
        final String url;
        final int count;
        final JSONObject body = new JSONObject();
        synchronized (this) {
            if (mStore == null || mUploading || !RequestUtils.isNetworkAvailable(mContext)) {
                return;
            }
            JSONArray events = mStore.getEvents();
            count = events.length();
            if (count == 0) {
                return;
            }
            DeviceInfo.fillJSONIfValuesNotEmpty(body,
                    "deviceId", mDeviceId.getId(),
                    "platform", DeviceInfo.getPlatform(),
                    "osVersion", DeviceInfo.getOSVersion(),
                    "appVersion", DeviceInfo.getAppVersion(mContext),
                    "sdkVersion", DeviceInfo.getSdkVersion(),
                    "timestamp", DeviceInfo.getTimeStamp());
            try {
                body.put("events", events);
            } catch (JSONException e) {
                Log.e(TAG, "upload body", e);
                return;
            }
            mUploading = true;
            context = mContext;
            url = ServerSetting.url(NetworkRequestApi.IP_BASE) + mPath;
        }

        IResponse<IData> response = new IResponse<IData>() {
            @Override
            public void response(ArrayList<IData> resultList, int error_code, Object... params) {
                synchronized (HWUat.this) {
                    mUploading = false;
                    if (error_code == Result.RESULT_OK) {
                        mStore.removeEvents(count);
                    } else {
                        Log.w(TAG, "events not sent, error_code=" + error_code);
                    }
                }
            }
        };
        HttpUtils.postString(context, url, RequestUtils.getRequestEntity(body),
                new TubeTask(context, response, Constants.GetDataFlag.UPLOAD_EVENT_DATA));
    }
}
