/*
 * Holds one sampled motion state (time, position, velocity and acceleration) and prints them on
 * one line through toString.
 */
package com.huawei.animation.physical;

public class OutputData {
    private float position;
    private float velocity;
    private float acceleration;
    private float time;

    @Override
    public String toString() {
        return "OutputData{" + "time=" + time + ", x=" + position + ", v=" + velocity + ", a=" + acceleration + '}';
    }
}
