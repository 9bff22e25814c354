package com.rendatix.slajm;

/**
 * Static settings read by AdsClass. Ad IDs default to null, which counts as unset; ADS defaults to
 * false.
 */
public class Cfg {

    //true or false
    public static boolean ADS;
    //add Admob ID
    public static String admobBanner;
    public static String admobInter;
    public static String admobReward;

    //add startapp App ID
    public static String startapp;

    //add your data developer
    public static String yandexApi = "";
    public static String developerEmail;
    //url to GP
    public static String marketUrl;



}
