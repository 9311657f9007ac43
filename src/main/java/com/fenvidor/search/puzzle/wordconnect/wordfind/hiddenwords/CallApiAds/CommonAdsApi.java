/*
 * Static lists of ad unit ID strings, one list per screen or placement, so any class can read or
 * fill them without an instance. Every list starts empty.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds;

import java.util.ArrayList;

public class CommonAdsApi {

    public static ArrayList<String> listIDAdsOpenSplash = new ArrayList<>();
    public static ArrayList<String> listIDAdsISplash = new ArrayList<>();

    public static ArrayList<String> listIDAdsNLanguage = new ArrayList<>();

    public static ArrayList<String> listIDAdsNIntro = new ArrayList<>();
    public static ArrayList<String> listIDAdsIIntro = new ArrayList<>();

    public static ArrayList<String> listIDAdsNPer = new ArrayList<>();

    public static ArrayList<String> listIDAdsAppopenResume = new ArrayList<>();

    /**
     * The congratulation screen skips loading a banner or interstitial while the matching list
     * here is empty.
     */
    public static ArrayList<String> listIDBannerAll = new ArrayList<>();
    public static ArrayList<String> listIDInterAll = new ArrayList<>();

}
