// Stand-in for Fabric API's Event (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps its listeners in registration order. The invoker is built once by the given function
 * over a live, read-only view of that list, so it always calls every listener registered so far.
 */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(Collections.unmodifiableList(this.listeners));
    }

    public void register(T listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        this.listeners.add(listener);
    }

    /** A listener that calls every registered listener in order; the host fires the event through it. */
    public final T invoker() {
        return this.invoker;
    }

    /** The registered listeners, in order (read-only). */
    public List<T> listeners() {
        return Collections.unmodifiableList(this.listeners);
    }
}
