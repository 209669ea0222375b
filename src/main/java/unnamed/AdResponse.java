package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The answer to a BidRequest2 (the server-side bid of a Sigmob position): per impression the bids, each with its
 * price and the addresses to tell of a win or a loss; errorCode says why there is no bid.
 */
public class AdResponse {
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "seatbid")
    public List<AdItem> items;

    @JSONField(name = "nbr")
    public String errorCode;

    public static class AdItem {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "nurl")
            public String winUrl;

            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }
}
