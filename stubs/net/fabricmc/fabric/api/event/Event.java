// Stand-in for Fabric API's event type; only what FabricSK and the example host call.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in: callbacks kept in the order they register, and one invoker that calls them all.
 */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * invokerOf builds, from the live list of callbacks, the callback that calls each in turn.
     */
    public Event(Function<List<T>, T> invokerOf) {
        this.invoker = invokerOf.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
