package com.google.firebase.c;

/**
 * An event of type T, published through c and delivered to the subscribers of its type.
 */
public class a<T> {
   private final Class<T> type;
   private final T payload;

   public a(Class<T> type, T payload) {
      this.type = type;
      this.payload = payload;
   }

   /** The type that the event's subscribers subscribed to. */
   public Class<T> a() {
      return type;
   }

   public T b() {
      return payload;
   }
}
