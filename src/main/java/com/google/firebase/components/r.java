package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * The container that a component's factory sees: it hands on only the interfaces that the
 * component lists as dependencies.
 */
final class r extends a {
   private final b<?> component;
   private final a container;
   private final Set<Class<?>> dependencies = new HashSet<>();

   r(b<?> component, a container) {
      this.component = component;
      this.container = container;
      for (j dependency : component.b()) {
         this.dependencies.add(dependency.a());
      }
   }

   @Override
   public <T> com.google.firebase.d.a<T> b(Class<T> anInterface) {
      if (!this.dependencies.contains(anInterface)) {
         throw new IllegalArgumentException(this.component + " does not list a dependency on " + anInterface);
      }
      return this.container.b(anInterface);
   }
}
