/*
 * Decides whether an analytics event is kept from upload, returning true to filter it. Each call
 * fetches the list of filtered event names from IModuleSceneAdService and reads two integer fields
 * from params. Three specific event names have their own conditions, and any other name on the
 * list is filtered outright. Everything else falls through to the optional delegate.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements com.telmeno.core.statistics.support.EventFilter  {
    private final com.telmeno.core.statistics.support.EventFilter delegate;

    UploadEventFilter(com.telmeno.core.statistics.support.EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();
        List<String> filterList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        boolean firstValueZero = false;
        boolean secondValueNot200 = false;
        boolean inFilterList = false;
        // optInt returns 0 for a missing or non-numeric key, so an absent field counts as zero.
        if (params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            firstValueZero = true;
        }

        if (filterList != null && filterList.size() > 0 && filterList.contains(eventName)) {
            inFilterList = true;
        }
        if (inFilterList) {
            // This field is read only for listed events, so an unlisted third event never has
            // secondValueNot200 set and is not filtered by that rule.
            int secondValue = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (secondValue != 200) {
                secondValueNot200 = true;
            }
        }
        String firstEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean isFirstEvent = firstEvent.equals(eventName);
        boolean isSecondEvent = secondEvent.equals(eventName);
        boolean isThirdEvent = thirdEvent.equals(eventName);

        // The three special events each have their own rule; any other listed event is filtered outright.
        if (isSecondEvent || isThirdEvent || isFirstEvent) {
            // For example, the second event is filtered when its first field is 0 even if it is
            // not listed, while the first event is filtered only when it is listed.
            if ((isSecondEvent && firstValueZero)
                    || (isThirdEvent && secondValueNot200)
                    || (isFirstEvent && inFilterList)) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858479L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (inFilterList) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858479L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Events that no rule catches go to the delegate; with a null delegate they are kept.
        boolean result = delegate != null && delegate.filter(eventName, params);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858479L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
