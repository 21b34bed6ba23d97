package com.torteren.sim.locationinfo.activities.Utills;

import java.util.regex.Pattern;

/**
 * Tells IPv4 addresses apart from the others that an interface reports.
 */
public class InetAddressUtils {
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}");

    /**
     * True only for a dotted quad whose four parts are each 0 to 255.
     */
    public static boolean isIPv4Address(String input) {
        return IPV4.matcher(input).matches();
    }
}
