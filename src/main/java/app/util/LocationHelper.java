/*
 * Reports the device position as a "longitude#latitude" string and keeps no state of its own.
 * getLocation prefers the last known GPS fix and falls back to getNetworkLocation when GPS is off
 * or has no fix. Both paths read only cached fixes and need both fine and coarse location
 * permission. Any missing piece leaves both values at 0.0, so "0.0#0.0" means no position was
 * available.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.ixneren.reader.ReaderApplication;

public class LocationHelper {


    /**
     * 获取位置信息
     *
     * @return "longitude#latitude"的格式
     */
    public static String getLocation(){
        LocationManager locationManager = (LocationManager) ReaderApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        double longitue = 0.0;
        double latitude = 0.0;

        // Cases: GPS on with permissions and a fix returns the fix; GPS on with permissions but no
        // fix goes to the network path; GPS on without permissions returns 0.0#0.0; GPS off goes
        // to the network path; no LocationManager returns 0.0#0.0.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){

            if (ContextCompat.checkSelfPermission(ReaderApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)
                    ==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ReaderApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    ==PackageManager.PERMISSION_GRANTED ) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitue = location.getLongitude();
                }else {
                    return getNetworkLocation();
                }
            }
        } else if (locationManager != null){
            return getNetworkLocation();
        }

        // Doubles concatenate in Java's default form, so longitude 12.5 and latitude -3.25 give
        // "12.5#-3.25".
        return longitue+"#" +  latitude;
    }


    public static String getNetworkLocation() {
        LocationManager locationManager = (LocationManager) ReaderApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        double longitue = 0.0;
        double latitude = 0.0;
        if (locationManager != null && ContextCompat.checkSelfPermission(ReaderApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)
                ==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ReaderApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)
                ==PackageManager.PERMISSION_GRANTED ){
            //从网络得知位置
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitue = location.getLongitude();
            }
        }

        return longitue + "#" + latitude;
    }



    /**
     * All callbacks are empty; the listener exists because requestSingleUpdate needs one, and this
     * one static instance is reused for every request.
     */
    public static LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            //当坐标改变时触发此函数，如果提供者传进相同的坐标，它就不会被触发
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //监测provider的转变状态，比如 当前可以使用，暂时不可用和无服务三个状态直接切换时触发此函数
        }
    };
}
