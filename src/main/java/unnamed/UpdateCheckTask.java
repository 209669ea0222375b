package unnamed;

/**
 * 下载前的检查：canRun 为 true 时先执行 run，run 抛出异常则不下载；canRun 为 false 时直接下载。
 */
public abstract class UpdateCheckTask {

    protected abstract boolean canRun() throws Exception;

    protected abstract void run() throws Exception;
}
