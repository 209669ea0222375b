/*
 * An adapter with empty outcome methods: each CallbackListener event is forwarded to one of
 * onSuccess, onFailure or onCancel, so a subclass overrides only the ones it needs.
 */
package unnamed;

/**
 * 登录回调：把 CallbackListener 的三个回调转成 成功 / 失败 / 取消，子类按需覆盖。
 */
public class LoginCallback2 implements CallbackListener {

    @Override
    public void onStart() {
        onCancel();
    }

    @Override
    public void onMessage(String msg) {
        onFailure(msg);
    }

    @Override
    public void onResult(ActionEvent event) {
        onSuccess(event);
    }

    public void onSuccess(ActionEvent actionEvent) {
    }

    public void onFailure(String msg) {
    }

    public void onCancel() {
    }
}
