/*
 * Pairs an address text with a coordinate pair; both types are fixed once built, since their
 * fields are set only by constructors.
 */
package com.ixsano.guanlingyh.model.publish.bean;

/**
 * A place a post can be tagged with: its address text and its coordinates.
 */
public class MyOwnPosEntity {

    public static class DataEntity {

        private String area_addr;
        private LatLonPoint latLonPoint;

        public DataEntity(String area_addr, LatLonPoint latLonPoint) {
            this.area_addr = area_addr;
            this.latLonPoint = latLonPoint;
        }

        public String getArea_addr() {
            return area_addr;
        }

        public LatLonPoint getLatLonPoint() {
            return latLonPoint;
        }
    }

    public static class LatLonPoint {

        /**
         * Latitude comes first, then longitude, matching the constructor's argument order; the
         * no-location entry uses the point 0, 0.
         */
        private double latitude;
        private double longitude;

        public LatLonPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
