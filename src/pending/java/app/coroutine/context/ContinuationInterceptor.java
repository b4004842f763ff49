/*
 * A context element that declares calls to intercept a continuation and to release an intercepted
 * one.
 */
package app.coroutine.context;

public interface ContinuationInterceptor extends ContextElement {
    
    int DEFAULT = 0;
    
    Continuation interceptContinuation(Continuation continuation);
    
    void releaseInterceptedContinuation(Continuation continuation);
}
