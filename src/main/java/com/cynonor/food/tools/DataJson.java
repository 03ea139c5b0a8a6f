/*
 * Unwraps server replies of the form {errorcode, errormsg, data}. Each method parses the text with
 * Gson's JsonParser and returns data when errorcode is 0. Otherwise it shows errormsg or a fixed
 * message in a Toast. The two Activity-based methods treat errorcode 1101 by opening LoginActivity
 * with page set to My_main and finishing the caller. Exceptions, for example from malformed text,
 * a missing member or a type mismatch, are caught and logged, and the caller then gets an empty
 * object or array, never null.
 */
package com.cynonor.food.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cynonor.food.wxapi.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class DataJson {
	/**
	 * A data member that is JSON null or not an object makes getAsJsonObject throw. Control then
	 * reaches the catch block, and the method returns the empty fallback object.
	 */
	public static JsonObject dataJsonObject(Activity activity, String result) {

		try {
			JsonObject fromJsonObject = new JsonParser().parse(result).getAsJsonObject();
			int errorcode = fromJsonObject.get("errorcode").getAsInt();
			String errormsg = fromJsonObject.get("errormsg").getAsString();
			if (errorcode == 0) {
				boolean jsonNull2 = fromJsonObject.get("data").isJsonNull();
				JsonElement dataObjectNull = fromJsonObject.get("data");

				JsonObject data = fromJsonObject.get("data").getAsJsonObject();

				if (jsonNull2){
					String replace2 = dataObjectNull.toString().replace(dataObjectNull.toString(), "{}");
					JsonObject fromJson1 = new JsonParser().parse(replace2).getAsJsonObject();
					return fromJson1;
				}else {
					if (!data.isJsonNull()&&data.isJsonObject()) {
						JsonObject asJsonObject1 = fromJsonObject.get("data").getAsJsonObject();
						return asJsonObject1;
					}else {
						Toast.makeText(activity, errormsg, Toast.LENGTH_SHORT).show();
					}
				}
			}else if (errorcode == 1101){
				Bundle bundle = new Bundle();
				bundle.putString("page", "My_main");
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				// finish() removes the caller, so going back from the login screen does not return
				// to it. The Toast then uses the finishing activity as its context.
				activity.finish();
				Toast.makeText(activity, errormsg, Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity, errormsg, Toast.LENGTH_SHORT).show();

			}

		} catch (Exception e) {
			//将错误的日志打印出来
			Log.e("TAG", e.toString());
		}
		JsonObject jsonObject2 = new JsonParser().parse("{}").getAsJsonObject();

		return jsonObject2;
	}
	/**
	 * A JSON null data member is rewritten in the reply text with String.replace, so "data":null
	 * becomes "data":[]. The text is then parsed again and the empty array is returned. A
	 * non-array data member throws and also ends with an empty array.
	 */
	public static JsonArray dataJsonArray(Activity activity, String result) {

		JsonParser parser = new JsonParser();

		try {
			JsonObject fromJsonObject = parser.parse(result).getAsJsonObject();
			int errorcode = fromJsonObject.get("errorcode").getAsInt();
			String errormsg = fromJsonObject.get("errormsg").getAsString();

			if (errorcode == 0) {
				boolean jsonNull2 = fromJsonObject.get("data").isJsonNull();
				JsonElement dataArrayNull = fromJsonObject.get("data");

				Log.e("Tag", "" + jsonNull2);
				if (jsonNull2){
					Log.e("Object:",dataArrayNull.toString());
					String replace2 = result.replace(dataArrayNull.toString(), "[]");
					Log.e("String:",replace2);

					JsonObject fromJson1 = new JsonParser().parse(replace2).getAsJsonObject();
					JsonArray jsonArray1 = fromJson1.get("data").getAsJsonArray();
					return jsonArray1;
				}else {
					JsonArray jsonArray3 = fromJsonObject.get("data").getAsJsonArray();
					if (!jsonArray3.isJsonNull() && jsonArray3.isJsonArray()) {
						return jsonArray3;
					}else {
						Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
					}
				}

			}else if (errorcode == 1101) {
				Bundle bundle = new Bundle();
				bundle.putString("page", "My_main");
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			}else {
				Toast.makeText(activity, errormsg, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			//将错误的日志打印出来
			Log.e("TAG", e.toString());
		}
		JsonArray fromJson = parser.parse("[]").getAsJsonArray();
		return fromJson;
	}
	/**
	 * Takes a plain Context and has no 1101 login redirect, so every non-zero code just shows
	 * errormsg. A null or non-object data member throws, is logged, and yields the empty object
	 * below.
	 */
	public static JsonObject firstJsonObject(Context context, String result) {
		JsonParser parser = new JsonParser();
		try {
			JsonObject fromJsonObject = parser.parse(result).getAsJsonObject();
			int errorcode = fromJsonObject.get("errorcode").getAsInt();
			String errormsg = fromJsonObject.get("errormsg").getAsString();
			if (errorcode == 0) {
				JsonObject fromJsonObject2 = fromJsonObject.get("data").getAsJsonObject();
				if(!fromJsonObject2.isJsonNull() && fromJsonObject2.isJsonObject() ){
					return fromJsonObject2;
				}else {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			//将错误的日志打印出来
			Log.e("TAG", e.toString());
		}
		JsonObject jsonObject = parser.parse("{}").getAsJsonObject();
		return jsonObject;
	}

}
