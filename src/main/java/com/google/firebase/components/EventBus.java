/*
 * Serves as both Publisher and Subscriber for ComponentRuntime, which lists it first and drains it
 * at the end of initializeEagerComponents. Until then publish only appends to pendingEvents. The
 * drain nulls the queue under the lock and replays it in publish order through publish, which
 * finds the handlers for the event's exact type and gives each one a task on its own Executor. The
 * outer map is guarded by this object's lock, while each per-type ConcurrentHashMap can be
 * iterated outside it.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.c.Event;
import com.google.firebase.c.EventHandler;
import com.google.firebase.c.Publisher;
import com.google.firebase.c.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Events published before publishQueuedEvents() are queued. After that, each event goes to the
 * subscribers for its type, each on the Executor stored with it.
 */
class EventBus implements Publisher, Subscriber {
   private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlers = new HashMap();
   private final Executor executor;
   // Holds events published before the queue is drained; null afterwards.
   private Queue<Event<?>> pendingEvents = new ArrayDeque();

   EventBus(Executor executor) {
      this.executor = executor;
   }

   private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
      Map subscribers = this.handlers.get(event.getType());
      // An unknown event type gives an empty set, so such events are dropped.
      return (Set)(subscribers == null ? Collections.emptySet() : subscribers.entrySet());
   }

   void publishQueuedEvents() {
      Queue pending;
      // The queue is swapped out under the lock and replayed outside it. A second call finds null
      // and does nothing.
      synchronized(this) {
         if (this.pendingEvents != null) {
            pending = this.pendingEvents;
            this.pendingEvents = null;
         } else {
            pending = null;
         }
      }

      if (pending != null) {
         Iterator iterator = pending.iterator();

         while(iterator.hasNext()) {
            Event event = (Event)iterator.next();
            this.publish(event);
         }
      }

   }

   @Override
   public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<T> handler) {
      // Keyed by type and then by handler: a handler subscribed twice to one type keeps only the
      // last Executor and runs once per event.
      this.handlers.computeIfAbsent(type, key -> new ConcurrentHashMap<>()).put((EventHandler) handler, executor);
   }

   public void publish(Event<?> event) {
      Preconditions.checkNotNull(event);
      synchronized(this) {
         // Events queue even when no one has subscribed yet, so subscribers added before the drain
         // still receive them.
         if (this.pendingEvents != null) {
            this.pendingEvents.add(event);
            return;
         }
      }

      // Iterates outside the lock over a weakly consistent view, so a subscription added meanwhile
      // may or may not see this event.
      for (Map.Entry<EventHandler<Object>, Executor> entry : this.getHandlers(event)) {
         // Each subscriber runs on its own Executor, so delivery order across subscribers is not
         // fixed.
         entry.getValue().execute(() -> ((EventHandler)entry.getKey()).handle(event));
      }
   }
}
