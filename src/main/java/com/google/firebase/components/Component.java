/*
 * Describes one component for ComponentRuntime: ComponentSorter orders components by the
 * interfaces in their dependencies, ComponentRuntime maps every provided interface to one
 * LazyProvider around the factory, and the two flags decide which components
 * initializeEagerComponents creates up front. The static of helper wraps an existing instance with
 * no dependencies and neither flag set.
 */
package com.google.firebase.components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A component: the interfaces it is handed out under, the dependencies its factory asks the
 * container for, the factory itself and when the container creates it without being asked.
 */
public final class Component<T> {
   private final Set<Class<? super T>> interfaces;
   private final Set<Dependency> dependencies;
   private final ComponentFactory<T> factory;
   private final boolean alwaysEager;
   private final boolean eagerInDefaultApp;

   public Component(Set<Class<? super T>> interfaces, Set<Dependency> dependencies, ComponentFactory<T> factory, boolean alwaysEager, boolean eagerInDefaultApp) {
      // Collections.unmodifiableSet wraps rather than copies, so the getters can't be used to
      // change the sets, but later edits to the passed-in sets still show through.
      this.interfaces = Collections.unmodifiableSet(interfaces);
      this.dependencies = Collections.unmodifiableSet(dependencies);
      this.factory = factory;
      this.alwaysEager = alwaysEager;
      this.eagerInDefaultApp = eagerInDefaultApp;
   }

   /** A component that hands out instance under type and each of more. */
   @SafeVarargs
   public static <T> Component<T> of(T instance, Class<T> type, Class<? super T>... more) {
      Set<Class<? super T>> interfaces = new LinkedHashSet<>();
      // LinkedHashSet keeps type first, which matters because initializeEagerComponents requests a
      // component through its first interface; repeats in more collapse into one entry.
      interfaces.add(type);
      Collections.addAll(interfaces, more);
      return new Component<>(interfaces, Collections.<Dependency>emptySet(), container -> instance, false, false);
   }

   public Set<Class<? super T>> getProvidedInterfaces() {
      return this.interfaces;
   }

   public Set<Dependency> getDependencies() {
      return this.dependencies;
   }

   public ComponentFactory<T> getFactory() {
      return this.factory;
   }

   /** Created by the container's initializeEagerComponents in every app. */
   public boolean isAlwaysEager() {
      return this.alwaysEager;
   }

   /** Created by the container's initializeEagerComponents in the default app. */
   public boolean isEagerInDefaultApp() {
      return this.eagerInDefaultApp;
   }

   @Override
   public String toString() {
      // With the single interface Car this yields "Component[" + Car.class + "]", the text that
      // appears in DependencyException and IllegalArgumentException messages.
      return "Component" + this.interfaces;
   }
}
