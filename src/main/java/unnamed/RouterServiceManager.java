package unnamed;

/**
 * 调用方对 UserManager 的另一个称呼：RouterServiceManager.getInstance() 就是 UserManager.getInstance()，
 * 拿到的是同一组服务。
 */
public class RouterServiceManager extends UserManager {

    private RouterServiceManager() {
    }
}
