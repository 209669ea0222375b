/*
 * Answer to a user-config request: either the parsed AppConfig or an error message.
 */
package unnamed;

public interface UserConfigCallback {

    void onSuccess(AppConfig appConfig);

    void onFailure(String errorMsg);
}
