package unnamed;

/**
 * Receives a counter's new value (an eCPM, an ARPU or a count) to report.
 */
public interface EcpmCallback {
    void onEcpm(String value);
}
