package com.google.firebase.components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A component: the interfaces it is handed out under, the dependencies its factory asks the
 * container for, the factory itself and when the container creates it without being asked.
 */
public final class b<T> {
   private final Set<Class<? super T>> interfaces;
   private final Set<j> dependencies;
   private final f<T> factory;
   private final boolean alwaysEager;
   private final boolean eagerInDefaultApp;

   public b(Set<Class<? super T>> interfaces, Set<j> dependencies, f<T> factory, boolean alwaysEager, boolean eagerInDefaultApp) {
      this.interfaces = Collections.unmodifiableSet(interfaces);
      this.dependencies = Collections.unmodifiableSet(dependencies);
      this.factory = factory;
      this.alwaysEager = alwaysEager;
      this.eagerInDefaultApp = eagerInDefaultApp;
   }

   /** A component that hands out instance under type and each of more. */
   @SafeVarargs
   public static <T> b<T> a(T instance, Class<T> type, Class<? super T>... more) {
      Set<Class<? super T>> interfaces = new LinkedHashSet<>();
      interfaces.add(type);
      Collections.addAll(interfaces, more);
      return new b<>(interfaces, Collections.<j>emptySet(), container -> instance, false, false);
   }

   public Set<Class<? super T>> a() {
      return this.interfaces;
   }

   public Set<j> b() {
      return this.dependencies;
   }

   public f<T> c() {
      return this.factory;
   }

   /** Created by the container's a(boolean) in every app. */
   public boolean e() {
      return this.alwaysEager;
   }

   /** Created by the container's a(boolean) in the default app. */
   public boolean f() {
      return this.eagerInDefaultApp;
   }

   @Override
   public String toString() {
      return "Component" + this.interfaces;
   }
}
