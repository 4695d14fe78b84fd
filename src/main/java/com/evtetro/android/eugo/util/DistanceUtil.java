/*
 * Computes the great-circle distance between two latitude/longitude points in degrees, using the
 * haversine formula on a sphere of radius EARTH_RADIUS. getDistance returns metres, and
 * computeDistance wraps that result as kilometres in a BigDecimal.
 */
package com.evtetro.android.eugo.util;

import java.math.BigDecimal;

public class DistanceUtil {
    private final static double EARTH_RADIUS = 6378137.0;

    /**
     * Converts each coordinate to radians and takes the haversine of the latitude and longitude
     * differences, so identical points give 0 and the argument order of the two points does not
     * change the result.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);

        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, for example 1234.56789 m times 10000 rounds to 12345679,
        // which becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * Takes the end point before the start point and divides the metre result by 1000, so
     * 1234.5679 m becomes 1.2345679 km; null is returned only if the conversion throws.
     */
    public static BigDecimal computeDistance(double endLatitude, double endLongitude, double startLatitude, double startLongitude) {
        BigDecimal distance = null;
        try {
            distance = BigDecimal.valueOf(getDistance(endLatitude, endLongitude, startLatitude, startLongitude)).divide(new BigDecimal("1000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
