// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): MapView, a plain map with no tiles. Each
// marker is a child image placed by a simple linear projection around the map's centre; tapping
// it reaches the BaiduMap's OnMarkerClickListener. The device position is drawn as a dot.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean laidOut;
    private BaiduMap.OnMapLoadedCallback loadedCallback;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dotPaint.setColor(Color.rgb(33, 150, 243));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No effect: the stand-in map draws no logo. */
    public void setLogoPosition(LogoPosition position) {
    }

    /** No effect: the stand-in map draws no scale. */
    public void setScaleControlPosition(Point point) {
    }

    /** No effect: the stand-in map has no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in map has nothing to pause, resume or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void showMarker(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        if (marker.icon != null) {
            marker.icon.showIn(icon);
        }
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerTapped(marker);
            }
        });
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void whenLoaded(final BaiduMap.OnMapLoadedCallback callback) {
        if (laidOut) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        } else {
            loadedCallback = callback;
        }
    }

    float pixelsPerDegreeAtZoom0() {
        return 256f / 360f * getResources().getDisplayMetrics().density;
    }

    /** Screen position of a point: x grows with longitude, y falls with latitude. */
    private Point project(double latitude, double longitude) {
        LatLng centre = map.target;
        if (centre == null) {
            centre = map.markers.isEmpty() ? new LatLng(0, 0) : map.markers.get(0).position;
        }
        double scale = pixelsPerDegreeAtZoom0() * Math.pow(2, map.zoom);
        int x = (int) Math.round(getWidth() / 2.0 + (longitude - centre.longitude) * scale);
        int y = (int) Math.round(getHeight() / 2.0 - (latitude - centre.latitude) * scale);
        return new Point(x, y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child i shows marker i, its bottom centre on the marker's point.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Marker marker = map.markers.get(i);
            Point p = marker.position == null ? new Point(-10000, -10000)
                    : project(marker.position.latitude, marker.position.longitude);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
        }
        if (!laidOut) {
            laidOut = true;
            if (loadedCallback != null) {
                whenLoaded(loadedCallback);
                loadedCallback = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.myLocationEnabled && map.myLocationData != null) {
            Point p = project(map.myLocationData.latitude, map.myLocationData.longitude);
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, dotPaint);
        }
    }
}
