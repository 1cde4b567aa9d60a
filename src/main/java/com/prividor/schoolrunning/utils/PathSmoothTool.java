package com.prividor.schoolrunning.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans a GPS track before it is drawn or saved: first drops spikes (a point the track jumps
 * out to and straight back from), then smooths the rest with a moving average.
 * intensity: the moving-average window: each point becomes the mean of itself and intensity / 2
 * points on either side (0 or 1 leaves the points as they are).
 * threshhold: the break threshold, how many times longer the way through a point may be than the
 * straight way from the point before it to the point after it before the point counts as a spike.
 */
public class PathSmoothTool {

    /**
     * Below this straight distance (metres) the detour is measured against this distance, so that
     * GPS jitter while standing still is not taken for spikes.
     */
    private static final float MIN_STRAIGHT_METRES = 5f;

    private int intensity = 3;
    private float threshhold = 2f;

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setThreshhold(float threshhold) {
        this.threshhold = threshhold;
    }

    /**
     * A new list: the points without spikes, smoothed; the first and last points stay where
     * they were.
     */
    public List<LatLng> removeNoisePoint(List<LatLng> points) {
        return smooth(removeSpikes(points));
    }

    private List<LatLng> removeSpikes(List<LatLng> points) {
        List<LatLng> kept = new ArrayList<>();
        if (points.isEmpty()) {
            return kept;
        }
        kept.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            LatLng before = kept.get(kept.size() - 1);
            LatLng point = points.get(i);
            LatLng after = points.get(i + 1);
            float detour = AMapUtils.calculateLineDistance(before, point) + AMapUtils.calculateLineDistance(point, after);
            float straight = Math.max(AMapUtils.calculateLineDistance(before, after), MIN_STRAIGHT_METRES);
            if (detour <= threshhold * straight) {
                kept.add(point);
            }
        }
        if (points.size() > 1) {
            kept.add(points.get(points.size() - 1));
        }
        return kept;
    }

    private List<LatLng> smooth(List<LatLng> points) {
        int half = Math.max(intensity, 1) / 2;
        int last = points.size() - 1;
        List<LatLng> smoothed = new ArrayList<>(points.size());
        for (int i = 0; i <= last; i++) {
            if (i == 0 || i == last || half == 0) {
                smoothed.add(points.get(i));
                continue;
            }
            // The window shrinks near the ends so that it stays centred on the point.
            int reach = Math.min(half, Math.min(i, last - i));
            double latitude = 0;
            double longitude = 0;
            for (int j = i - reach; j <= i + reach; j++) {
                latitude += points.get(j).latitude;
                longitude += points.get(j).longitude;
            }
            int count = 2 * reach + 1;
            smoothed.add(new LatLng(latitude / count, longitude / count));
        }
        return smoothed;
    }
}
