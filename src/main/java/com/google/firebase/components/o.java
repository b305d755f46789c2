package com.google.firebase.components;

/**
 * Creates its component's instance on the first a(), once, and hands out that one after.
 */
class o<T> implements com.google.firebase.d.a<T> {
   private final f<T> factory;
   private final a container;
   private boolean created;
   private T instance;

   o(f<T> factory, a container) {
      this.factory = factory;
      this.container = container;
   }

   @Override
   public synchronized T a() {
      if (!this.created) {
         this.instance = this.factory.a(this.container);
         this.created = true;
      }
      return this.instance;
   }
}
