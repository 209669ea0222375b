/*
 * Finds the device's IPv4 address for the active network, using the application from
 * AppContextHolder for every service lookup. Mobile connections go to getLocalIpv4Address, which
 * scans the network interfaces. Wi-Fi connections read a packed integer from WifiManager and pass
 * it to intToIpString. Disconnected or other network states yield null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {
    /**
     * 获取当前设备的网络 IP 地址（兼容 Mobile 和 Wi-Fi）
     *
     * @return IP 地址，如果获取失败为 null
     */
    public static String getIpAddress2() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getApplication().getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Any connected network type other than mobile or Wi-Fi falls through to null.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) { // 移动网络
                return getLocalIpv4Address();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) { // Wi-Fi 网络
                WifiManager wifiManager = (WifiManager) AppContextHolder.getApplication().getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo gives the address as an int with the first octet in the lowest byte,
                // which is the order intToIpString expects.
                int ipAddress = wifiInfo.getIpAddress();
                return intToIpString(ipAddress);
            }
        }
        return null;
    }

    /**
     * 在移动网络下获取本机的 IPv4 地址
     *
     * @return IPv4 地址，如果获取失败为 null
     */
    public static String getLocalIpv4Address() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getApplication().getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The mobile check is repeated here, so calling this method directly while on Wi-Fi
        // returns null.
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) { // 移动网络
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                // Interfaces and their addresses are visited in enumeration order, so the first
                // non-loopback IPv4 address found is returned, whichever interface holds it.
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // 排除 IPv6 地址和回环地址
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress(); // 返回第一个 IPv4 地址
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将 int 表示的 IP 地址转换为 String 表示的 IPv4 地址字符串
     *
     * @param ip int 表示的 IP 地址
     * @return String 表示的 IPv4 地址字符串
     */
    public static String intToIpString(int ip) {
        // Octets are taken from the lowest byte up, and masking with 0xFF undoes sign extension
        // from the >> shift. For 0x0101A8C0 the parts are 192, 168, 1 and 1, joined by decoded
        // separators.
        return (ip & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ip >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ip >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ip >> 24) & 0xFF);
    }
}
