// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.arutils.utils.ExtraDataOperator: keeps per file path
// the extra data set on it (the SDK keeps it in a block inside the file). save writes the creation time and GPS
// into the file's EXIF.
package com.melsatra.insta360.arutils.utils;

import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExtraDataOperator {
    private static final String TAG = "ExtraDataOperator";
    private static ExtraDataOperator sInstance;

    private final Map<String, Data> mData = new HashMap<>();

    public static synchronized ExtraDataOperator getInstace() {
        if (sInstance == null) {
            sInstance = new ExtraDataOperator();
        }
        return sInstance;
    }

    /**
     * The data kept for the file; an existing file without any gets a new, empty one. Null when there is no such
     * file (its data is dropped).
     */
    public synchronized Data getData(String path) {
        if (!new File(path).isFile()) {
            mData.remove(path);
            return null;
        }
        Data data = mData.get(path);
        if (data == null) {
            data = new Data();
            mData.put(path, data);
        }
        return data;
    }

    public synchronized void save(String path) {
        Data data = getData(path);
        if (data == null) {
            return;
        }
        Data.Info info = data.getInfo();
        try {
            ExifInterface exif = new ExifInterface(path);
            if (info.getCreationTime() > 0) {
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL,
                        new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(info.getCreationTime())));
            }
            Data.Info.Gps gps = info.getGps();
            if (gps != null) {
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toRational(gps.getLatitude()));
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, gps.getLatitude() < 0 ? "S" : "N");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toRational(gps.getLongitude()));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, gps.getLongitude() < 0 ? "W" : "E");
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, Math.round(Math.abs(gps.getAltitude()) * 100) + "/100");
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, gps.getAltitude() < 0 ? "1" : "0");
            }
            exif.saveAttributes();
        } catch (IOException e) {
            Log.w(TAG, "save " + path, e);
        }
    }

    /**
     * Degrees as EXIF's "d/1,m/1,s/1000".
     */
    private static String toRational(double degrees) {
        degrees = Math.abs(degrees);
        int d = (int) degrees;
        double minutes = (degrees - d) * 60;
        int m = (int) minutes;
        return d + "/1," + m + "/1," + Math.round((minutes - m) * 60000) + "/1000";
    }

    public static class Data {
        private ExtraData mExtraData = new ExtraData();
        private Info mInfo = new Info();

        public ExtraData getExtraData() {
            return mExtraData;
        }

        public void setExtraData(ExtraData extraData) {
            mExtraData = extraData;
        }

        public Info getInfo() {
            return mInfo;
        }

        public void setInfo(Info info) {
            mInfo = info;
        }

        public static class ExtraData {
            private boolean mGyroEnabled;
            private final Euler mEuler = new Euler();

            public void setGyroEnabled(boolean gyroEnabled) {
                mGyroEnabled = gyroEnabled;
            }

            /**
             * The initial view direction; the straight-ahead view (all zero) unless a viewer set one.
             */
            public Euler getEuler() {
                return mEuler;
            }

            public static class Euler {
                private double mYaw;
                private double mPitch;
                private double mRoll;

                public double getYaw() {
                    return mYaw;
                }

                public double getPitch() {
                    return mPitch;
                }

                public double getRoll() {
                    return mRoll;
                }
            }
        }

        public static class Info {
            private Gyro mGyro = new Gyro();
            private String mOffset;
            private long mCreationTime;
            private Gps mGps;

            public Gyro getGyro() {
                return mGyro;
            }

            public void setGyro(Gyro gyro) {
                mGyro = gyro;
            }

            public String getOffset() {
                return mOffset;
            }

            public void setOffset(String offset) {
                mOffset = offset;
            }

            public long getCreationTime() {
                return mCreationTime;
            }

            public void setCreationTime(long creationTime) {
                mCreationTime = creationTime;
            }

            public Gps getGps() {
                return mGps;
            }

            public void setGps(Gps gps) {
                mGps = gps;
            }

            /**
             * One reading: a = accelerometer (m/s²), g = gyroscope (rad/s).
             */
            public static class Gyro {
                private double mAx;
                private double mAy;
                private double mAz;
                private double mGx;
                private double mGy;
                private double mGz;

                public void setAx(double ax) {
                    mAx = ax;
                }

                public void setAy(double ay) {
                    mAy = ay;
                }

                public void setAz(double az) {
                    mAz = az;
                }

                public void setGx(double gx) {
                    mGx = gx;
                }

                public void setGy(double gy) {
                    mGy = gy;
                }

                public void setGz(double gz) {
                    mGz = gz;
                }

                /**
                 * {ax, ay, az, gx, gy, gz}
                 */
                public double[] getGyro() {
                    return new double[]{mAx, mAy, mAz, mGx, mGy, mGz};
                }
            }

            public static class Gps {
                private double mAltitude;
                private double mLatitude;
                private double mLongitude;

                public double getAltitude() {
                    return mAltitude;
                }

                public void setAltitude(double altitude) {
                    mAltitude = altitude;
                }

                public double getLatitude() {
                    return mLatitude;
                }

                public void setLatitude(double latitude) {
                    mLatitude = latitude;
                }

                public double getLongitude() {
                    return mLongitude;
                }

                public void setLongitude(double longitude) {
                    mLongitude = longitude;
                }
            }
        }
    }
}
