package unnamed;

/**
 * 拦截一次运行：返回 true 表示已拦截（稍后由拦截者自己执行）。
 */
public interface RunInterceptor<T> {

    boolean interceptRun(T t);
}
