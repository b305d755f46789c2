package com.google.firebase.c;

import java.util.concurrent.Executor;

/**
 * Subscribes handlers to the events of a type.
 */
public interface Subscriber {
   /** From now on, each event of the type is handed to handler on executor. */
   <T> void subscribe(Class<T> type, Executor executor, EventHandler<T> handler);
}
