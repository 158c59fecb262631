// Stand-in for the Baidu location SDK (com.baidu.location): LocationClient. There is no device
// position here: start() and restart() report the location given by the system property
// "jz.location" = "lat,lng" or "lat,lng,province,city,district" once, on the main thread. The
// address parts come only when the option asks for them (setIsNeedAddress(true)). Unset, nothing
// is reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Counts starts, so a report queued before a stop or restart is dropped. */
    private int session;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        session++;
        report(session);
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    private void report(final int forSession) {
        final BDLocation location = readLocation(option.needAddress);
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    if (!started || session != forSession) {
                        return;
                    }
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readLocation(boolean withAddress) {
        String setting = System.getProperty("jz.location");
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",", -1);
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        if (!withAddress || parts.length < 5) {
            return new BDLocation(lat, lng, null, null, null);
        }
        return new BDLocation(lat, lng, parts[2].trim(), parts[3].trim(), parts[4].trim());
    }
}
