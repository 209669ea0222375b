/*
 * The fields are plain and public. data can be null, and WebActionHandler checks it before use.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 一个场景动作：动作名和它的数据。
 */
public class ActionParams {

    public String action;

    public JSONObject data;
}
