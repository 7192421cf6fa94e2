// Stand-in for Flutter's reply to one method call: it keeps what the handler answered.
package j4;

import k4.q_2;

public final class l_2 implements q_2 {
    /** 0 not answered yet, 1 success, 2 error, 3 not implemented. */
    public int a;
    public Object b;
    public String c;
    public String d;

    @Override
    public void success(Object result) {
        a = 1;
        b = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        a = 2;
        c = code;
        d = message;
        b = details;
    }

    @Override
    public void notImplemented() {
        a = 3;
    }

    @Override
    public String toString() {
        return a == 1 ? "success " + b : a == 2 ? "error " + c + " " + d : a == 3 ? "notImplemented" : "no reply";
    }
}
