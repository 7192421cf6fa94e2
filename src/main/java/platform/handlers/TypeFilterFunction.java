package platform.handlers;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import n5.q_2;

// kind 0: whether a class name contains "Bluetooth" (ignoring case); otherwise the element if it is a q_2, else null
public final class TypeFilterFunction implements Function1 {
    public final int kind;

    public TypeFilterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException for a wrong argument type. Kind 0 expects a
                // Class, every other kind expects a y4.e_2.
                Class<?> type = (Class<?>) obj;
                return Boolean.valueOf(StringsKt.contains(type.getName(), "Bluetooth", true));
            default:
                y4.e_2 element = (y4.e_2) obj;
                return element instanceof q_2 ? (q_2) element : null;
        }
    }
}
