package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The last winning ad of each kind of position: its source and price, which a bidding SDK's request carries.
 */
public class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, AdLoader> lastWinners = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(AdLoader winner) {
        lastWinners.put(winner.getPositionType(), winner);
    }

    /** The request fields of Baidu's load for a position of that type: the last winner's source and price. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        AdLoader winner = lastWinners.get(positionType);
        if (winner == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("last_source", winner.getSource().getSourceType());
        params.put("last_price", String.valueOf(Math.round(winner.getEcpm() * 100)));
        params.put("bidding", bidding ? "1" : "0");
        return params;
    }
}
