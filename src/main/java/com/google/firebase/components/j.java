package com.google.firebase.components;

/**
 * A dependency of a component: the interface its factory asks for, and whether a container must
 * provide it.
 */
public final class j {
   private final Class<?> anInterface;
   private final boolean required;

   public j(Class<?> anInterface, boolean required) {
      this.anInterface = anInterface;
      this.required = required;
   }

   public Class<?> a() {
      return this.anInterface;
   }

   public boolean b() {
      return this.required;
   }
}
