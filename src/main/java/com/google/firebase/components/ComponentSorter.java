/*
 * Depth-first post-order over the dependency graph: sort indexes every component by each interface
 * it provides, then visits the components in input order, recursing into the providers of each
 * dependency before appending the component itself. path catches cycles, and done keeps a shared
 * provider from being appended twice.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders components so that each comes after the components that provide its dependencies.
 */
final class ComponentSorter {
   private ComponentSorter() {
   }

   /**
    * Throws DependencyException when the dependencies form a cycle. Dependencies that nothing
    * provides are left to ComponentRuntime.
    */
   static List<Component<?>> sort(List<Component<?>> components) {
      Map<Class<?>, List<Component<?>>> providers = new HashMap<>();
      for (Component<?> component : components) {
         for (Class<?> anInterface : component.getProvidedInterfaces()) {
            // An interface that several components list maps to all of them, and each one is
            // placed before the dependent.
            providers.computeIfAbsent(anInterface, key -> new ArrayList<>()).add(component);
         }
      }

      List<Component<?>> sorted = new ArrayList<>();
      Set<Component<?>> done = new HashSet<>();
      for (Component<?> component : components) {
         // A fresh path per root is enough, since visit removes each component from it again on
         // the way back up.
         visit(component, providers, new LinkedHashSet<>(), done, sorted);
      }
      return sorted;
   }

   private static void visit(Component<?> component, Map<Class<?>, List<Component<?>>> providers, Set<Component<?>> path, Set<Component<?>> done, List<Component<?>> sorted) {
      if (done.contains(component)) {
         return;
      }
      // Example: Car needs Engine and Engine needs Car; visiting Car puts Car and then Engine on
      // path, and Engine's dependency finds Car already there, so the message lists both.
      if (!path.add(component)) {
         throw new DependencyException("Dependency cycle detected: " + path);
      }
      for (Dependency dependency : component.getDependencies()) {
         for (Component<?> provider : providers.getOrDefault(dependency.getInterface(), Collections.emptyList())) {
            visit(provider, providers, path, done, sorted);
         }
      }
      path.remove(component);
      done.add(component);
      sorted.add(component);
   }
}
