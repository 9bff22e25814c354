/*
 * Static ad, developer and store-link settings shared by other classes; all but yandexApi start
 * null or false.
 */
package com.rendatix.oruzhie;

public class Cfg {

    public static String startapp;
    public static String admobInter;
    public static String admobBanner;
    public static String admobReward;
    public static String developerEmail;
    public static String yandexApi = "";
    public static boolean ADS;
    public static String marketUrl;

}
