// Stand-in for the coroutine library's combined context: the elements of left, then one more element.
package context;

import com.valsaza.webrtc.audio.c_2;

import functions.TwoArgFunction;

public final class JoinedContext implements ExecutionContext {
    private final ExecutionContext left;
    private final ContextElement element;

    public JoinedContext(ExecutionContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(Object key) {
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public ExecutionContext minusKey(Object key) {
        if (element.get(key) != null) {
            return left;
        }
        ExecutionContext rest = left.minusKey(key);
        return rest == EmptyContext.INSTANCE ? element : new JoinedContext(rest, element);
    }

    @Override
    public Object fold(Object initial, TwoArgFunction operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public String toString() {
        return "[" + fold("", new c_2(8)) + "]";
    }
}
