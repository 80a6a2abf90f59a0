package com.huawei.maps.businessbase.utils;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.LogM;

import java.math.BigDecimal;
import java.math.MathContext;

public class CoordinatesUtils {
    /**
     * ±20037508.34 m is half the Web Mercator world width (π × 6378137). Both axes share these
     * bounds.
     */
    public static final Box2d worldBounds = new Box2d(-2.003750834278929E7d, 2.003750834278929E7d);

    public static class Box2d {
        public double maxValue;
        public double minValue;

        public Box2d(double d, double d2) {
            this.minValue = d;
            this.maxValue = d2;
        }
    }

    public static class MercatorCoordinates {
        public double mercatorX;
        public double mercatorY;

        public MercatorCoordinates(double d, double d2) {
            this.mercatorX = d;
            this.mercatorY = d2;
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

        public MeterD(double d, double d2) {
            this.meterX = d;
            this.meterY = d2;
        }
    }

    public static class TileCoordinates {
        public short zoom;
        public long tileX;
        public long tileY;

        public TileCoordinates(long j, long j2, short s) {
            this.tileX = j;
            this.tileY = j2;
            this.zoom = s;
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

    /**
     * Converts lat/lng to Mercator metres, then to metres from the top-left corner, then to a tile
     * index.
     */
    public static TileCoordinates latLngToTile(LatLng latLng, short s) {
        return mercatorToTile(toMercator(latLng), s);
    }

    public static MeterD mercatorToMeter(MercatorCoordinates mercatorCoordinates) {
        Box2d box2d = worldBounds;
        // Y is flipped so it grows southward from the north edge. For example, Mercator (0,0)
        // becomes (20037508.34, 20037508.34).
        return new MeterD(mercatorCoordinates.getMercatorX() - box2d.minValue, box2d.maxValue - mercatorCoordinates.getMercatorY());
    }

    public static TileCoordinates mercatorToTile(MercatorCoordinates mercatorCoordinates, short s) {
        return meterToTile(mercatorToMeter(mercatorCoordinates), s);
    }

    /**
     * A null latLng is caught and yields (0,0).
     */
    public static MercatorCoordinates toMercator(LatLng latLng) {
        double d = 0.0d;
        double d3 = 0.0d;
        try {
            d3 = (latLng.longitude * 2.003750834278929E7d) / 180.0d;
            // (lat+90)/360 × π equals π/4 + lat/2 in radians, computed at DECIMAL32 precision (7
            // digits).
            BigDecimal divide = new BigDecimal(latLng.latitude).add(new BigDecimal("90.0")).divide(new BigDecimal("360.0"), MathContext.DECIMAL32);
            d = Math.log(Math.tan(divide.doubleValue() * 3.141592653589793d)) * 6378137.0d;
            // Clamp y to the world bounds, since the log grows without limit near ±90°.
            if (d > 2.003750834278929E7d) {
                d = 2.003750834278929E7d;
            }
            if (d < -2.003750834278929E7d) {
                d = -2.003750834278929E7d;
            }
        } catch (ArithmeticException | NullPointerException unused) {
            LogM.logError("CoordinatesUtils", "lngLatToMercator failed");
        }
        return new MercatorCoordinates(d3, d);
    }

    public static TileCoordinates meterToTile(MeterD meterD, short s) {
        // Tile edge in metres is the world width / 2^s, e.g. zoom 1 gives 20037508.34. s above 30
        // overflows the int shift.
        double d = 4.007501668557857E7d / (1 << s);
        // Ceil first, then the long cast truncates. At zoom 1, x = 20037508.34 becomes ceil
        // 20037509, which is tile 1.
        long maxTile = (1L << s) - 1;
        return new TileCoordinates(Math.min((long) (Math.ceil(meterD.meterX) / d), maxTile), Math.min((long) (Math.ceil(meterD.meterY) / d), maxTile), s);
    }
}
