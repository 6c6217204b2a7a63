package com.brivetro.service.insta360;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the phone's latest accelerometer and gyroscope readings, stored with each panorama as its gyro data.
 * Listens only between resumeSensor and pauseSensor.
 */
public class AirSensorManager implements SensorEventListener {
    private static AirSensorManager mInstance;

    private SensorManager mSensorManager;
    private final AirGyro mGyro = new AirGyro();

    public static synchronized AirSensorManager getInstance() {
        if (mInstance == null) {
            mInstance = new AirSensorManager();
        }
        return mInstance;
    }

    public void initSensor(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void resumeSensor() {
        if (mSensorManager == null) {
            return;
        }
        // A phone without one of the sensors keeps zeros for it.
        Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        Sensor gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            mSensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void pauseSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * A copy of the latest readings.
     */
    public synchronized AirGyro getGyro() {
        AirGyro gyro = new AirGyro();
        gyro.mAx = mGyro.mAx;
        gyro.mAy = mGyro.mAy;
        gyro.mAz = mGyro.mAz;
        gyro.mGx = mGyro.mGx;
        gyro.mGy = mGyro.mGy;
        gyro.mGz = mGyro.mGz;
        return gyro;
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGyro.mAx = event.values[0];
            mGyro.mAy = event.values[1];
            mGyro.mAz = event.values[2];
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            mGyro.mGx = event.values[0];
            mGyro.mGy = event.values[1];
            mGyro.mGz = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Readings are kept whatever their accuracy.
    }

    /**
     * a = acceleration (m/s², gravity included), g = rotation rate (rad/s), on the phone's x, y and z axes.
     */
    public static class AirGyro {
        private double mAx;
        private double mAy;
        private double mAz;
        private double mGx;
        private double mGy;
        private double mGz;

        public double getAx() {
            return mAx;
        }

        public double getAy() {
            return mAy;
        }

        public double getAz() {
            return mAz;
        }

        public double getGx() {
            return mGx;
        }

        public double getGy() {
            return mGy;
        }

        public double getGz() {
            return mGz;
        }
    }
}
