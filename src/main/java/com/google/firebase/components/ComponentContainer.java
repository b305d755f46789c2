/*
 * Base for ComponentRuntime and RestrictedComponentContainer: subclasses answer getProvider and
 * get goes through it, so a restricted container's refusal applies to get as well.
 */
package com.google.firebase.components;

import com.google.firebase.d.Provider;

/**
 * A container: it hands out the provider of each interface that its components list.
 */
public abstract class ComponentContainer {
   /** The provider of anInterface, or null when no component lists it. */
   public abstract <T> Provider<T> getProvider(Class<T> anInterface);

   /** The instance of anInterface, or null when no component lists it. */
   public <T> T get(Class<T> anInterface) {
      Provider<T> provider = this.getProvider(anInterface);
      // Null also comes back when the provider's factory itself returned null.
      return provider == null ? null : provider.get();
   }
}
