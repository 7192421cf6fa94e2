// Stand-in for the coroutine library's interceptor: the context element under the interceptor key.
package interception;

import context.ContextElement;
import context.InterceptorKey;

public interface Interceptor extends ContextElement {
    @Override
    default Object getKey() {
        return InterceptorKey.INSTANCE;
    }
}
