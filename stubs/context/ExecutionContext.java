// Stand-in for the coroutine library's context: a set of elements, one per key.
package context;

import com.valsaza.webrtc.audio.c_2;

import functions.TwoArgFunction;

public interface ExecutionContext {
    ContextElement get(Object key);

    ExecutionContext minusKey(Object key);

    Object fold(Object initial, TwoArgFunction operation);

    default ExecutionContext plus(ExecutionContext other) {
        return (ExecutionContext) other.fold(this, new c_2(9));
    }
}
