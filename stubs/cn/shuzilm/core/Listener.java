package cn.shuzilm.core;

/**
 * Stand-in for the shuzilm device-id SDK (not on Maven Central): answers a query id.
 */
public interface Listener {
    void handler(String queryId);
}
