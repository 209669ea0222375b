/*
 * Builds a vertical list of coin balances. onCreate asks CoinManager for the coin configs,
 * showCoins requests the user's info for each coin, and showBalance appends one line for each
 * answer in the order the answers arrive.
 */
package com.telmeno.core.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;

import java.util.List;

import unnamed.CoinManager;

/**
 * The withdraw page: the user's balance of each of the app's coins, as the server gives them.
 */
public class WithdrawActivity extends Activity {

    /**
     * Set as the content view in onCreate. After that, showBalance only adds TextViews to it.
     */
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.support_withdraw_title);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
        CoinManager.getInstance().fetchCoinConfigList(this::showCoins, null);
    }

    /**
     * A null list leaves the page empty. An empty list sends no requests.
     */
    private void showCoins(List<CoinConfig> configs) {
        if (configs == null) {
            return;
        }
        for (CoinConfig config : configs) {
            CoinManager.getInstance().fetchUserCoinInfo(config.getCoinCode(), info -> showBalance(config, info), null);
        }
    }

    private void showBalance(CoinConfig config, UserCoinInfo info) {
        // An answer that arrives once the activity is finishing, or one with no info, adds no
        // line.
        if (isFinishing() || info == null) {
            return;
        }
        TextView line = new TextView(this);
        // String.valueOf turns the balance into text for the resource's string placeholder, next
        // to the coin's name.
        line.setText(getString(R.string.support_coin_balance, config.getCoinName(), String.valueOf(info.getCoin())));
        content.addView(line);
    }
}
