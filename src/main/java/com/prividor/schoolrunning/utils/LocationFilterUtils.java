package com.prividor.schoolrunning.utils;

/**
 * The home of GPS fix filtering for a run. RunningTouristActivity creates one, but its
 * updateLocation still filters fixes inline (accuracy, speed and acceleration limits) and calls
 * nothing here, so the class has no members yet.
 */
public class LocationFilterUtils {
}
