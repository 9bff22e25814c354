/*
 * Static ad, developer and store-link settings shared by other classes; all but yandexApi start
 * null or false.
 */
package com.rendatix.tank;

public class Cfg {

    public static boolean ADS;
    public static String admobBanner;
    public static String admobInter;
    public static String admobReward;
    public static String startapp;

    public static String developerEmail;
    public static String marketUrl;
    public static String yandexApi ="";

}
