/*
 * Callback interface with one void method, complete, that takes no arguments.
 */
package reader.callbacks;

/**
 * 自定义完成回调
 */
public interface CompletionListener {

    void complete();
}
