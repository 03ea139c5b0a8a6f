package com.cynonor.food.bean;

/**
 * Shared static location state; ADDRESS is null and LON/LAT read 0.0 until assigned.
 */
public class AddressLocation {
    public static String ADDRESS = null; //地址
    public static double LON; //经度
    public static double LAT; //纬度
    public static String POSTCode; //邮政编码
    public static String CITYCODE; //城市编码
}
