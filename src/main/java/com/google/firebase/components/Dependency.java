/*
 * Only required affects ComponentRuntime's check for unprovided interfaces; ComponentSorter and
 * RestrictedComponentContainer treat required and optional dependencies alike.
 */
package com.google.firebase.components;

/**
 * A dependency of a component: the interface its factory asks for, and whether a container must
 * provide it.
 */
public final class Dependency {
   private final Class<?> anInterface;
   private final boolean required;

   public Dependency(Class<?> anInterface, boolean required) {
      this.anInterface = anInterface;
      this.required = required;
   }

   public Class<?> getInterface() {
      return this.anInterface;
   }

   public boolean isRequired() {
      return this.required;
   }
}
