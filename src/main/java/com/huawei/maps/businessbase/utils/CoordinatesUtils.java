/*
 * Maps a latitude and longitude to a tile index at a given zoom in three steps. It projects to
 * spherical Mercator metres, re-measures them from the world's top-left corner, then divides by
 * the tile edge. The world spans ±20037508.34 m on each axis, which is π times the 6378137 m
 * radius. Each step returns a new value object whose fields are public and mutable.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.LogM;

import java.math.BigDecimal;
import java.math.MathContext;

public class CoordinatesUtils {
    /**
     * One min/max pair serves both axes, because the projected world is square.
     */
    public static final Box2d worldBounds = new Box2d(-2.003750834278929E7d, 2.003750834278929E7d);

    public static class Box2d {
        public double maxValue;
        public double minValue;

        public Box2d(double minValue, double maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }
    }

    public static class MercatorCoordinates {
        public double mercatorX;
        public double mercatorY;

        public MercatorCoordinates(double mercatorX, double mercatorY) {
            this.mercatorX = mercatorX;
            this.mercatorY = mercatorY;
        }

        public double getMercatorX() {
            return this.mercatorX;
        }

        public double getMercatorY() {
            return this.mercatorY;
        }
    }

    public static class MeterD {
        public double meterX;
        public double meterY;

        public MeterD(double meterX, double meterY) {
            this.meterX = meterX;
            this.meterY = meterY;
        }
    }

    public static class TileCoordinates {
        public short zoom;
        public long tileX;
        public long tileY;

        public TileCoordinates(long tileX, long tileY, short zoom) {
            this.tileX = tileX;
            this.tileY = tileY;
            this.zoom = zoom;
        }

        public long getTileX() {
            return this.tileX;
        }

        public long getTileY() {
            return this.tileY;
        }

        public short getZoom() {
            return this.zoom;
        }
    }

    public static TileCoordinates latLngToTile(LatLng latLng, short zoom) {
        return mercatorToTile(toMercator(latLng), zoom);
    }

    public static MeterD mercatorToMeter(MercatorCoordinates mercatorCoordinates) {
        Box2d box2d = worldBounds;
        // X is shifted right by the half-width and Y is flipped, so the north edge is 0 and Y
        // grows southward; Mercator (0, 0) becomes (20037508.34, 20037508.34).
        return new MeterD(mercatorCoordinates.getMercatorX() - box2d.minValue, box2d.maxValue - mercatorCoordinates.getMercatorY());
    }

    public static TileCoordinates mercatorToTile(MercatorCoordinates mercatorCoordinates, short zoom) {
        return meterToTile(mercatorToMeter(mercatorCoordinates), zoom);
    }

    public static MercatorCoordinates toMercator(LatLng latLng) {
        // For a null input these zero defaults are returned after logging, which is the point at
        // latitude 0, longitude 0.
        double mercatorY = 0.0d;
        double mercatorX = 0.0d;
        try {
            mercatorX = (latLng.longitude * 2.003750834278929E7d) / 180.0d;
            // The ratio (lat + 90) / 360 keeps seven significant digits. Latitude 0 gives 0.25,
            // and tan(π/4) = 1, so ln 1 = 0.
            BigDecimal divide = new BigDecimal(latLng.latitude).add(new BigDecimal("90.0")).divide(new BigDecimal("360.0"), MathContext.DECIMAL32);
            mercatorY = Math.log(Math.tan(divide.doubleValue() * Math.PI)) * 6378137.0d;
            // Clamping keeps the poles finite. Latitude −90 gives tan 0 = 0 and ln 0 = −Infinity,
            // which the next check turns into −20037508.34.
            if (mercatorY > 2.003750834278929E7d) {
                mercatorY = 2.003750834278929E7d;
            }
            if (mercatorY < -2.003750834278929E7d) {
                mercatorY = -2.003750834278929E7d;
            }
        } catch (ArithmeticException | NullPointerException unused) {
            LogM.logError("CoordinatesUtils", "lngLatToMercator failed");
        }
        return new MercatorCoordinates(mercatorX, mercatorY);
    }

    public static TileCoordinates meterToTile(MeterD meterD, short zoom) {
        // Tile edge in metres is the world width / 2^zoom, e.g. zoom 1 gives 20037508.34. zoom above 30
        // overflows the int shift.
        double tileSize = 4.007501668557857E7d / (1 << zoom);
        // Capping at 2^zoom − 1 keeps a point on the east or south edge in the last tile. At zoom
        // 1, the metre point (20037508.34, 20037508.34) rounds up to 20037509. Divided by the tile
        // edge that is just over 1, giving index 1 of the range 0..1.
        long maxTile = (1L << zoom) - 1;
        return new TileCoordinates(Math.min((long) (Math.ceil(meterD.meterX) / tileSize), maxTile), Math.min((long) (Math.ceil(meterD.meterY) / tileSize), maxTile), zoom);
    }
}
