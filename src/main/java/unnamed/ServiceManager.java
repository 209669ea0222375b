/*
 * An eagerly created singleton that adapts RouterServiceManager's services to two narrow
 * interfaces. Each getter returns a new lambda, and the router lookup inside it runs only when the
 * lambda is called.
 */
package unnamed;

import android.content.Context;

/**
 * 桥接代码按用途取服务：无网弹窗由主模块显示，用户信息来自账号服务。
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public interface NetworkDialogService {
        void showNoNetworkDialog(Context context, NoNetworkCallback callback);
    }

    public interface UserService {
        AppConfig getUserInfo();
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public NetworkDialogService getNetworkDialogService() {
        // RouterServiceManager and its main service are resolved on each showNoNetworkDialog call,
        // not when this lambda is built.
        return (context, callback) -> RouterServiceManager.getInstance().getMainService().showNoNetwork(context, callback);
    }

    public UserService getUserService() {
        // Each getUserInfo call asks the router again, so it returns whatever account info is
        // current at that moment.
        return () -> RouterServiceManager.getInstance().getAccountInfo();
    }
}
