package com.valsaza.webrtc.audio;

import context.ContextElement;
import context.EmptyContext;
import context.ExecutionContext;
import context.InterceptorKey;
import context.JoinedContext;

import devices.OutputDevice;

import functions.TwoArgFunction;

import guards.StateGuard;

import interception.Interceptor;

import java.util.List;

/** Two-argument function whose behaviour is chosen by id. */
public final class c_2 implements TwoArgFunction {
    public final int j;

    public c_2(int i) {
        this.j = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int functionId = this.j;
        switch (functionId) {
            case 0:
                return AudioSwitchManager.c((List) obj, (OutputDevice) obj2);
            case 1:
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            case 2:
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            // Unboxing rejects a null or a non-Boolean argument before it is returned unchanged.
            case 3:
                ((Boolean) obj).booleanValue();
                return obj;
            case 4:
                int intValue = ((Integer) obj).intValue();
                // Adds one per call, so a fold starting at 0 counts its elements.
                return Integer.valueOf(intValue + 1);
            case 5:
                return obj;
            case 6:
                if (obj == null) {
                    return null;
                }
                // Only null passes quietly; any other value is reported.
                StateGuard.onUnexpectedValue();
                return null;
            case 7:
                return obj;
            case 8:
                ContextElement item = (ContextElement) obj2;
                String text = (String) obj;
                // Joins element texts with ", " and no leading separator, e.g. "" + A gives "A",
                // then "A" + B gives "A, B".
                return text.length() == 0 ? item.toString() : text + ", " + item;
            default:
                ExecutionContext accumulated = (ExecutionContext) obj;
                ContextElement element = (ContextElement) obj2;
                ExecutionContext result = element;
                // Removing the element's key first means a later element replaces an earlier one
                // with the same key.
                ExecutionContext remaining = accumulated.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                if (remaining != empty) {
                    // Keep the interceptor element last in the combined context.
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    Interceptor interceptor = (Interceptor) remaining.get(interceptorKey);
                    if (interceptor == null) {
                        result = new JoinedContext(remaining, element);
                    } else {
                        ExecutionContext left = remaining.minusKey(interceptorKey);
                        // If only the interceptor is left, the result is the element followed by
                        // the interceptor.
                        if (left == empty) {
                            result = new JoinedContext(result, interceptor);
                        } else {
                            result = new JoinedContext(new JoinedContext(left, element), interceptor);
                        }
                    }
                }
                return result;
        }
    }
}
