package com.google.firebase.components;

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
 * Events published before a() are queued. After that, each event goes to the subscribers for its
 * type, each on the Executor stored with it.
 */
class m implements com.google.firebase.c.c, com.google.firebase.c.d {
   private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.c.b<Object>, Executor>> a = new HashMap();
   private final Executor c;
   // Holds events published before the queue is drained; null afterwards.
   private Queue<com.google.firebase.c.a<?>> b = new ArrayDeque();

   m(Executor executor) {
      this.c = executor;
   }

   private synchronized Set<Map.Entry<com.google.firebase.c.b<Object>, Executor>> b(com.google.firebase.c.a<?> event) {
      Map subscribers = (Map)this.a.get(event.a());
      // An unknown event type gives an empty set, so such events are dropped.
      return (Set)(subscribers == null ? Collections.emptySet() : subscribers.entrySet());
   }

   void a() {
      Queue pending;
      // The queue is swapped out under the lock and replayed outside it. A second call finds null
      // and does nothing.
      synchronized(this) {
         if (this.b != null) {
            pending = this.b;
            this.b = null;
         } else {
            pending = null;
         }
      }

      if (pending != null) {
         Iterator iterator = pending.iterator();

         while(iterator.hasNext()) {
            com.google.firebase.c.a event = (com.google.firebase.c.a)iterator.next();
            this.a(event);
         }
      }

   }

   @Override
   public synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.c.b<T> handler) {
      this.a.computeIfAbsent(type, key -> new ConcurrentHashMap<>()).put((com.google.firebase.c.b) handler, executor);
   }

   public void a(com.google.firebase.c.a<?> event) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(event);
      synchronized(this) {
         if (this.b != null) {
            this.b.add(event);
            return;
         }
      }

      for (Map.Entry<com.google.firebase.c.b<Object>, Executor> entry : this.b(event)) {
         // Each subscriber runs on its own Executor, so delivery order across subscribers is not
         // fixed.
         entry.getValue().execute(() -> ((com.google.firebase.c.b)entry.getKey()).a(event));
      }
   }
}
