/*
 * Function of two arguments whose behaviour is fixed at construction by an id. Id 0 forwards a
 * device list and device to AudioSwitchManager.onDevicesChanged, ids 1 and 2 add an element to a
 * coroutine context, ids 3, 5 and 7 return the first argument, id 4 adds one to an Integer, and id
 * 6 returns null after calling StateGuard.onUnexpectedValue for non-null input. Id 8 and any other
 * id act as fold steps, building a comma-separated string or merging an element into a context.
 */
package com.valsaza.webrtc.audio;

import devices.OutputDevice;

import guards.StateGuard;

import java.util.List;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** Two-argument function whose behaviour is chosen by id. */
public final class c_2 implements Function2 {
    public final int j;

    public c_2(int i) {
        this.j = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int functionId = this.j;
        switch (functionId) {
            case 0:
                return AudioSwitchManager.onDevicesChanged((List) obj, (OutputDevice) obj2);
            case 1:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 2:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 3:
                ((Boolean) obj).booleanValue();
                return obj;
            case 4:
                int intValue = ((Integer) obj).intValue();
                // Example: 4 gives 5; a null first argument throws on unboxing.
                return Integer.valueOf(intValue + 1);
            case 5:
                return obj;
            case 6:
                if (obj == null) {
                    return null;
                }
                StateGuard.onUnexpectedValue();
                return null;
            case 7:
                return obj;
            case 8:
                CoroutineContext.Element item = (CoroutineContext.Element) obj2;
                String text = (String) obj;
                // Fold example: "" with element A gives "A", then "A" with B gives "A, B".
                return text.length() == 0 ? item.toString() : text + ", " + item;
            default:
                CoroutineContext accumulated = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext result = element;
                // Removing the element's key first means the new element replaces any old one with
                // the same key.
                CoroutineContext remaining = accumulated.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains, the element alone is the result.
                if (remaining != empty) {
                    // Keep the interceptor element last in the combined context.
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = remaining.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedContext(remaining, element);
                    } else {
                        CoroutineContext left = remaining.minusKey(interceptorKey);
                        if (left == empty) {
                            result = new CombinedContext(result, interceptor);
                        } else {
                            result = new CombinedContext(new CombinedContext(left, element), interceptor);
                        }
                    }
                }
                return result;
        }
    }
}
