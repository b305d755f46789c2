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
final class i {
   private i() {
   }

   /** Throws q when the dependencies form a cycle. Dependencies that nothing provides are left to h. */
   static List<b<?>> a(List<b<?>> components) {
      Map<Class<?>, List<b<?>>> providers = new HashMap<>();
      for (b<?> component : components) {
         for (Class<?> anInterface : component.a()) {
            providers.computeIfAbsent(anInterface, key -> new ArrayList<>()).add(component);
         }
      }

      List<b<?>> sorted = new ArrayList<>();
      Set<b<?>> done = new HashSet<>();
      for (b<?> component : components) {
         a(component, providers, new LinkedHashSet<>(), done, sorted);
      }
      return sorted;
   }

   private static void a(b<?> component, Map<Class<?>, List<b<?>>> providers, Set<b<?>> path, Set<b<?>> done, List<b<?>> sorted) {
      if (done.contains(component)) {
         return;
      }
      if (!path.add(component)) {
         throw new q("Dependency cycle detected: " + path);
      }
      for (j dependency : component.b()) {
         for (b<?> provider : providers.getOrDefault(dependency.a(), Collections.emptyList())) {
            a(provider, providers, path, done, sorted);
         }
      }
      path.remove(component);
      done.add(component);
      sorted.add(component);
   }
}
