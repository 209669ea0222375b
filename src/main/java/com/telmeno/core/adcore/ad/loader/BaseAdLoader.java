package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * The base of the loaders whose SDK takes the server-to-server bid's token at its ad's creation (GDT): the token
 * reaches the SDK worker as {@link #biddingToken} (and under the names its constructors call it by), the price it
 * reports on a win as {@link #price}, the winner's price on a loss as {@link #winnerPrice}.
 */
public abstract class BaseAdLoader extends AdLoader {

    /** The bid's token, as the SDK's ad constructors name it. */
    protected String appId;
    protected String extraParams;
    protected String extraParam;
    protected String biddingResponse;
    /** This ad's price in cents, reported to the SDK on a win. */
    protected int price;
    protected int currentPrice;
    protected int winPrice;
    /** The bid's price in cents, put in the win notice url. */
    protected int bidPrice;
    protected int winnerPrice;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /** The server-to-server bid was had: its token, price (yuan) and notice urls; the SDK load follows. */
    protected void applyS2sBid(String token, Double price, String winUrl, String lossUrl) {
        appId = token;
        extraParams = token;
        extraParam = token;
        biddingResponse = token;
        bidPrice = (int) Math.round(price * 100);
        acceptBid(token, price, winUrl, lossUrl);
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        price = (int) Math.round(getEcpm() * 100);
        currentPrice = price;
        winPrice = price;
        super.biddingECPMWin(loser);
        requestBidding();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        winnerPrice = (int) Math.round(winner.getEcpm() * 100);
        super.biddingECPMLoss(winner);
        reportSourceLoad();
    }

    /** Sends the win notice of the bid. */
    protected void requestBidding() {
    }

    /** Sends the loss notice of the bid. */
    protected void reportSourceLoad() {
    }
}
