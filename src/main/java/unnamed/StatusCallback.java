/*
 * Result of a status request: either the parsed StatusBean or an error message.
 */
package unnamed;

public interface StatusCallback {

    void onSuccess(StatusBean statusBean);

    void onFailure(String errorMsg);
}
