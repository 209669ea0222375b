// Stand-in for DSBridge-Android's CompletionHandler (wendu.dsbridge), which Maven Central doesn't serve
// (JitPack only): the callback a bridge method gets to answer the page asynchronously.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
