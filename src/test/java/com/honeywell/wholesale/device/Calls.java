package com.honeywell.wholesale.device;

import com.honeywell.wholesale.Screens;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A callback of the payment SDK that keeps each call it gets (method name and arguments), so a test can wait for
 * the SDK's answer and read it.
 */
final class Calls {

    final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

    /** A callback of the given interface that keeps its calls here. */
    <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "Calls";
            }
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            calls.add(call);
            return null;
        }));
    }

    /** Runs the main looper until the next call arrives and returns it (name first, then the arguments). */
    Object[] next() {
        int seen = taken;
        Screens.await(() -> calls.size() > seen);
        return calls.get(taken++);
    }

    private int taken;
}
