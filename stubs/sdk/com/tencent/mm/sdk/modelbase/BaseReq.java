// Stands in for the WeChat SDK (sign-in and pay): the base of a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
