package com.google.firebase.components;

/**
 * A container: it hands out the provider of each interface that its components list.
 */
public abstract class a {
   /** The provider of anInterface, or null when no component lists it. */
   public abstract <T> com.google.firebase.d.a<T> b(Class<T> anInterface);

   /** The instance of anInterface, or null when no component lists it. */
   public <T> T a(Class<T> anInterface) {
      com.google.firebase.d.a<T> provider = this.b(anInterface);
      return provider == null ? null : provider.a();
   }
}
