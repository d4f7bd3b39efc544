// Stand-in for the AMap location SDK's LocationManagerProxy. The device's position comes from
// the system properties bolonggame.lat / bolonggame.lng (default central Beijing) and, when set,
// bolonggame.city / bolonggame.district; a listener gets it through the main looper when it registers.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy implements Handler.Callback {
    private static LocationManagerProxy instance;

    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
            AMapLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        handler.obtainMessage(0, listener).sendToTarget();
    }

    public void removeUpdates(AMapLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void destroy() {
        synchronized (listeners) {
            listeners.clear();
        }
        synchronized (LocationManagerProxy.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        AMapLocationListener listener = (AMapLocationListener) msg.obj;
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                return true;
            }
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("bolonggame.lat", "39.9087")));
        location.setLongitude(Double.parseDouble(System.getProperty("bolonggame.lng", "116.3975")));
        location.setCity(System.getProperty("bolonggame.city"));
        location.setDistrict(System.getProperty("bolonggame.district"));
        location.setTime(System.currentTimeMillis());
        listener.onLocationChanged(location);
        return true;
    }
}
