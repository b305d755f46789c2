/*
 * ComponentRuntime builds one per component and LazyProvider passes it to that component's
 * factory; a listed interface is looked up in the runtime, and anything else throws
 * IllegalArgumentException.
 */
package com.google.firebase.components;

import com.google.firebase.d.Provider;

import java.util.HashSet;
import java.util.Set;

/**
 * The container that a component's factory sees: it hands on only the interfaces that the
 * component lists as dependencies.
 */
final class RestrictedComponentContainer extends ComponentContainer {
   private final Component<?> component;
   private final ComponentContainer container;
   private final Set<Class<?>> dependencies = new HashSet<>();

   RestrictedComponentContainer(Component<?> component, ComponentContainer container) {
      this.component = component;
      this.container = container;
      // Optional dependencies are admitted too, not only required ones.
      for (Dependency dependency : component.getDependencies()) {
         this.dependencies.add(dependency.getInterface());
      }
   }

   @Override
   public <T> Provider<T> getProvider(Class<T> anInterface) {
      if (!this.dependencies.contains(anInterface)) {
         throw new IllegalArgumentException(this.component + " does not list a dependency on " + anInterface);
      }
      // Null for a listed optional interface that no component provides.
      return this.container.getProvider(anInterface);
   }
}
