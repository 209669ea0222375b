/*
 * Builds one fixed, process-wide handler chain in a static initializer and offers a single static
 * entry point that runs an action string through it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ChainDispatcher {

    private static AbstractChainHandler handlerChain = new WebViewActionHandler();

    static {
        // The wiring order is the order handlers are tried: web view, then withdraw, then dialog,
        // then launch activity. The first one whose canHandle accepts the action wins.
        WithdrawActionHandler withdrawHandler = new WithdrawActionHandler();
        handlerChain.setNext(withdrawHandler);
        DialogActionHandler dialogHandler = new DialogActionHandler();
        withdrawHandler.setNext(dialogHandler);
        dialogHandler.setNext(new LaunchActivityActionHandler());
    }

    public static boolean dispatch(Context context, String actionContent) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handle = handlerChain.handle(context, actionContent);
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858648L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handle;
    }
}
