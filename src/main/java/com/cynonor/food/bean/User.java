/*
 * Keeps one id, ticket, name and phone in static fields shared by the whole process.
 */
package com.cynonor.food.bean;

public class User {
    public static  String id;
    public static  String ticket;
    public static  String name;
    public static String phone;
}
