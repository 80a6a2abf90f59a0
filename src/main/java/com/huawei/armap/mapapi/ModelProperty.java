/*
 * Plain holder for a model's settings, printed by toString; Builder carries the same fields with
 * the same starting values.
 */
package com.huawei.armap.mapapi;

import java.util.Arrays;

public class ModelProperty {
    public int type = -1;
    public String path = "";
    public boolean useAsset = false;
    /**
     * scale and alpha start at 1.0 rather than Java's zero default.
     */
    public double scale = 1.0;
    public double alpha = 1.0;
    /**
     * rotateAngle and position are three-element arrays, zero-filled until set; toString prints
     * them with Arrays.toString.
     */
    public double rotateAngle[] = new double[3];
    public double position[] = new double[3];

    @Override
    public String toString() {
        return "ModelProperty{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", useAsset=" + useAsset +
                ", scale=" + scale +
                ", alpha=" + alpha +
                ", rotateAngle=" + Arrays.toString(rotateAngle) +
                ", position=" + Arrays.toString(position) +
                '}';
    }

    public static final class Builder {
        public int type = -1;
        public String path = "";
        public boolean useAsset = false;
        public double scale = 1.0;
        public double alpha = 1.0;
        public double rotateAngle[] = new double[3];
        public double position[] = new double[3];
    }
}
