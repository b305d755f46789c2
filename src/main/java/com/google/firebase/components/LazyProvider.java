/*
 * ComponentRuntime.register gives each component one of these, holding its factory and its
 * RestrictedComponentContainer.
 */
package com.google.firebase.components;

import com.google.firebase.d.Provider;

/**
 * Creates its component's instance on the first get(), once, and hands out that one after.
 */
class LazyProvider<T> implements Provider<T> {
   private final ComponentFactory<T> factory;
   private final ComponentContainer container;
   private boolean created;
   private T instance;

   LazyProvider(ComponentFactory<T> factory, ComponentContainer container) {
      this.factory = factory;
      this.container = container;
   }

   @Override
   public synchronized T get() {
      // The created flag, not a null check, marks completion, so a null result is kept too; if
      // create throws, created stays false and the next get retries.
      if (!this.created) {
         this.instance = this.factory.create(this.container);
         this.created = true;
      }
      return this.instance;
   }
}
