/*
 * Lets a host-configured checker decide whether a task is intercepted. On the first call with a
 * non-null task, it instantiates the checker class from the ad-core parameters and caches it in a
 * static field. Later calls reuse that instance and return its interceptRun verdict. With a null
 * task, no configured class or a failed instantiation it returns false, and creation is tried
 * again on the next call.
 */
package unnamed;

public class InterceptorGate {
    /**
     * Null until the first successful instantiation, then shared by every caller.
     */
    private static RunInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable task) {
        long timeMillis = System.currentTimeMillis();
        if (task != null) {
            if (interceptor == null && com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null
                    && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getAdPageLaunchChecker() != null) {
                try {
                    // If the class cannot be instantiated or does not implement RunInterceptor,
                    // the exception is swallowed and the field stays null.
                    interceptor = (RunInterceptor) com.telmeno.core.adcore.core.AdCoreConfig.getParams().getAdPageLaunchChecker().newInstance();
                } catch (Exception e) {
                    // Failed to create interceptor instance, fall through to default handling
                }
            }

            if (interceptor != null) {
                boolean result = interceptor.interceptRun(task);
                long timeMillis3 = System.currentTimeMillis() - timeMillis;
                if (timeMillis3 > 1691034858652L) {
                    System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        long timeMillis2 = System.currentTimeMillis() - timeMillis;
        if (timeMillis2 > 1691034858652L) {
            System.out.println(timeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
