package com.jallalia.elephant.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jallalia.elephant.R;
import com.jallalia.elephant.base.MyApplication;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

import net.vidageek.mirror.dsl.Mirror;

public class DeviceUtils2 {
    private static Toast toast;

    /**
     * 显示短 Toast，并取消上一个
     */
    public static void showToast(String text) {
        if(toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.Companion.getAppContext(),text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showNetworkError() {
        showToast("网络链接失败...请检查网络链接");
    }

    public static boolean openQqQrCode(Activity activity, String adminUrl){
        boolean flag = false;
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + adminUrl));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            flag = false;
            showToast("未安装手Q或安装的版本不支持");
        }
        return flag;
    }

    public static String getAppChannel(Context context) {
        String channel = context.getString(R.string.app_channel);
        if(channel == null || "".equals(channel)){
            channel = "-1";
        }
        return channel;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    public static String getDeviceManufacturer(){
        return Build.MANUFACTURER;
    }

    public static int dp2px(float dp){
        float density = MyApplication.Companion.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static String getAndroidId(Context context) {
        String androidId = android.provider.Settings.System.getString(context.getContentResolver(), "android_id");
        if (androidId == null || "".equals(androidId)) {
            androidId = "";
        }
        return androidId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = "" + telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return wifiInfo != null ? "" + wifiInfo.getMacAddress() : "";
    }

    @SuppressLint("HardwareIds")
    public static String[] getBluetoothInfo() {
        String[] bluetoothInfo = new String[2];
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                bluetoothInfo[0] = "" + bluetoothAdapter.getAddress();
                bluetoothInfo[1] = "" + bluetoothAdapter.getName();
                if (bluetoothInfo[0] != null && !"".equals(bluetoothInfo[0]) && bluetoothInfo[0].equals("02:00:00:00:00:00")) {
                    LogUtil2.debug("获取蓝牙mac = 02:00");
                    try {
                        String bluetoothAddressFromService = getBluetoothAddressFromService();
                        LogUtil2.debug("获取蓝牙mac 1= " + bluetoothAddressFromService);
                        if (bluetoothAddressFromService == null) {
                            bluetoothInfo[0] = "";
                        } else {
                            bluetoothInfo[0] = "" + bluetoothAddressFromService;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bluetoothInfo;
    }

    private static String getBluetoothAddressFromService() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Object bluetoothManagerService = new Mirror().on(bluetoothAdapter).get().field("mService");
        if (bluetoothManagerService == null) {
            LogUtil2.info("TAG", "获取蓝牙manager == null");
            return null;
        }
        Object address = new Mirror().on(bluetoothManagerService).invoke().method("getAddress").withoutArgs();
        LogUtil2.info("TAG", "获取蓝牙address = " + address);
        if (address != null && address instanceof String) {
            return (String) address;
        } else {
            return null;
        }
    }

    public static boolean isRooted(Context context) {
        try {
            StringBuilder output = new StringBuilder();
            if (execShell(context, "exit 0", output) == 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static int execShell(Context context, String script, StringBuilder output) {
        final File oScriptFile = new File(context.getCacheDir(), "secopt.sh");
        ShellThread oShellThread = new ShellThread(oScriptFile, script, output);
        oShellThread.start();
        try {
            oShellThread.join(40000);
            if (oShellThread.isAlive()) {
                oShellThread.interrupt();
                oShellThread.join(150);
                oShellThread.destroy();
                oShellThread.join(50);
            }
        } catch (InterruptedException ex) {
        }
        return oShellThread.exitCode;
    }

    private static final class ShellThread extends Thread {
        private final File file;
        private final String script;
        private final StringBuilder output;
        private Process process;
        public int exitCode = -1;

        public ShellThread(File file, String script, StringBuilder output) {
            this.file = file;
            this.script = script;
            this.output = output;
        }

        @Override
        public void run() {
            try {
                file.createNewFile();
                final String abspath = file.getAbsolutePath();
                Runtime.getRuntime().exec("chmod 777 " + abspath).waitFor();
                final OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file));
                if (new File("/system/bin/sh").exists())
                    out.write("#!/system/bin/sh\n");
                out.write(script);

                if (!script.endsWith("\n"))
                    out.write("\n");
                out.write("exit\n");
                out.flush();
                out.close();

                this.process = Runtime.getRuntime().exec("su");
                final DataOutputStream os = new DataOutputStream(process.getOutputStream());
                os.writeBytes(abspath);
                os.flush();
                os.close();
                int read;
                final char[] buffer = new char[1024];
                final InputStreamReader stdout = new InputStreamReader(process.getInputStream());
                while ((read = stdout.read(buffer)) != -1)
                    if (output != null)
                        output.append(buffer, 0, read);

                final InputStreamReader stderr = new InputStreamReader(process.getErrorStream());
                while ((read = stderr.read(buffer)) != -1)
                    if (output != null)
                        output.append(buffer, 0, read);

                if (this.process != null)
                    this.exitCode = this.process.waitFor();

            } catch (InterruptedException ex) {
                if (this.output != null)
                    this.output.append("\nOperation timed-out");
            } catch (Exception ex) {
                if (output != null)
                    output.append("\n" + ex);
            } finally {
                this.destroy();
            }
        }

        public synchronized void destroy() {
            if (process != null)
                process.destroy();
            process = null;
        }
    }

    public static boolean isAppInstalled(String url) {
        if (url != null && !"".equals(url)) {
            try {
                Context ctx = MyApplication.Companion.getAppContext();
                ctx.getPackageManager().getApplicationInfo(url, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public static String[] getPhoneInfo(Context context) {
        String[] phoneInfo = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                phoneInfo = new String[3];
                String deviceId = "" + telephonyManager.getDeviceId();
                String subscriberId = "" + telephonyManager.getSubscriberId();
                String lineNumber = "" + telephonyManager.getLine1Number();
                phoneInfo[0] = deviceId;
                phoneInfo[1] = subscriberId;
                phoneInfo[2] = lineNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneInfo;
    }

    public static String[] getWifiInfo(Context context) {
        String[] wifiInfo = null;
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (connectionInfo != null) {
            int ip = connectionInfo.getIpAddress();
            String ssid = connectionInfo.getSSID();
            String bssid = connectionInfo.getBSSID();
            String macaddr = DeviceUtils2.getMacAddress(context);
            String did = DeviceUtils2.getDeviceId(context);
            wifiInfo = new String[5];
            wifiInfo[0] = "" + did;
            wifiInfo[1] = "" + bssid;
            wifiInfo[2] = "" + ip;
            wifiInfo[3] = "" + ssid;
            wifiInfo[4] = "" + macaddr;
        }
        return wifiInfo;
    }

    public static String[] getDeviceInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String[] deviceInfo = new String[5];
        if (telephonyManager != null) {
            String product = Build.PRODUCT;
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String operatorName = telephonyManager.getSimOperatorName();
            deviceInfo[0] = "" + product;
            deviceInfo[1] = "" + brand;
            deviceInfo[2] = "" + model;
            deviceInfo[3] = "" + operatorName;
            deviceInfo[4] = getAndroidId(context);
        }
        return deviceInfo;
    }

    public static String[] getCpuAndDiskInfo() {
        String[] cpuAndDiskInfo = new String[]{"", ""};
        String cpuInfo = FileConfig.readFile("/proc/cpuinfo");
        String diskInfo = FileConfig.readFile("/proc/diskstats");
        boolean flag = false;
        if (diskInfo.length() > 0 && diskInfo.indexOf("mmcblk0") > 0) {
            flag = true;
        }
        if (cpuInfo.length() <= 0 || cpuInfo.indexOf("\n") <= 0)
            return null;
        cpuAndDiskInfo[0] = cpuInfo.split("\n")[0];
        cpuAndDiskInfo[1] = cpuInfo + "\n Mobile_Mmcblk0 : " + flag;

        return cpuAndDiskInfo;
    }


    public static void hideKeyboard(Activity activity) {
        try{
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static int getVersionCode(){
        return 51;
    }

    public static String getVersionName(){
        return "4.0.1";
    }

    public static boolean isProxyUsed(Context context) {
        String proxyHost;
        int proxyPort;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost");
            String proxyPortString = System.getProperty("http.proxyPort");
            if (proxyPortString == null) {
                proxyPortString = "-1";
            }
            proxyPort = Integer.parseInt(proxyPortString);
        } else {
            proxyHost = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }
        boolean proxyUsed = !TextUtils.isEmpty(proxyHost) && (proxyPort != -1);
        if (proxyUsed) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测VPN是否打开,其中的 tun0、ppp0为VPN的设备名
     */
    public static boolean isVpnUsed() {
        boolean isVpnUsed = false;
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if(niList != null) {
                for (NetworkInterface networkInterface : Collections.list(niList)) {
                    if (!(networkInterface instanceof NetworkInterface)) {
                        return false;
                    }
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                        Log.d("-----", "isVpnUsed() NetworkInterface Name: " + networkInterface.getName());
                        if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                            isVpnUsed = true;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return isVpnUsed;
        }
        return isVpnUsed;
    }

}
