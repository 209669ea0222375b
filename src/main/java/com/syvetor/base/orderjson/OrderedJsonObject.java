package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSONObject whose keys come back in the order they were put. Android's org.json keeps its pairs in a
 * LinkedHashMap, so insertion order is what JSONObject already gives; this type says that the order matters.
 */
public class OrderedJsonObject extends JSONObject {
}
