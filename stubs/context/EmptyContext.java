// Stand-in for the coroutine library's empty context.
package context;

import functions.TwoArgFunction;

public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(Object key) {
        return null;
    }

    @Override
    public ExecutionContext minusKey(Object key) {
        return this;
    }

    @Override
    public Object fold(Object initial, TwoArgFunction operation) {
        return initial;
    }
}
