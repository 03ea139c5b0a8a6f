package com.cynonor.food.tools;

/**
 * The distance between two places on the earth.
 */
public class Distance {

	private static final double EARTH_RADIUS = 6371000;

	/** in whole metres, by the haversine formula; longitude before latitude, in degrees */
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(a)));
	}
}
