/*
 * Implements the shared links of a chain of responsibility. Each handler holds a reference to the
 * next one. handle first tries the subclass test canHandle, and passes the same context and action
 * string down the chain only when that test returns false. The chain is wired by calling setNext
 * on each link in turn before any dispatch, and a link whose next is null ends the walk with
 * false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {
    /**
     * Successor link. It stays null for the last handler, so handle returns false there when
     * nothing has matched.
     */
    protected ChainHandler next;

    @Override
    public void setNext(ChainHandler next) {
        long currentTimeMillis = System.currentTimeMillis();
        this.next = next;
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858648L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long currentTimeMillis = System.currentTimeMillis();
        ChainHandler next = this.next;
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858648L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }

    @Override
    public boolean handle(Context context, String actionContent) {
        long currentTimeMillis = System.currentTimeMillis();
        // handle does no other work on a match, so any action taken for the input must happen
        // inside canHandle. A true result stops the walk here, and later handlers never see this
        // action.
        if (canHandle(context, actionContent)) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858648L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (this.next != null) {
            boolean handle = this.next.handle(context, actionContent);
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858648L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return handle;
        } else {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858648L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Subclasses should return true only when they have taken care of the action. A true result
     * for input they did not process hides that input from every later handler.
     */
    public abstract boolean canHandle(Context context, String actionContent);
}
