package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Maps each interface that a component lists to one shared provider, then checks required
 * dependencies once every component is mapped.
 */
public class h extends a {
   private final Map<Class<?>, o<?>> b_3 = new HashMap<>();
   private final List<b<?>> a;
   private final m c;

   public h(Executor executor, Iterable<g> registrars, b<?>... additionalComponents) {
      this.c = new m(executor);
      ArrayList list = new ArrayList();
      // Entry for this container's own m instance, placed ahead of registrar and extra components
      // and listed under both event interfaces that m implements.
      list.add(b.a(this.c, m.class, new Class[]{com.google.firebase.c.d.class, com.google.firebase.c.c.class}));
      Iterator iterator = registrars.iterator();

      while(iterator.hasNext()) {
         g registrar = (g)iterator.next();
         list.addAll(registrar.getComponents());
      }

      Collections.addAll(list, additionalComponents);
      // The list is frozen so that the mapping pass, the check and the later eager pass all see
      // the same components.
      this.a = Collections.unmodifiableList(i.a(list));
      iterator = this.a.iterator();

      // All components are mapped before the check below, so the list does not need to follow
      // dependency order.
      while(iterator.hasNext()) {
         b component = (b)iterator.next();
         this.a(component);
      }

      this.a();
   }

   // Fails if a required dependency of any component has no registered provider.
   private void a() {
      Iterator componentIterator = this.a.iterator();

      while(componentIterator.hasNext()) {
         b component = (b)componentIterator.next();
         Iterator dependencyIterator = component.b().iterator();

         while(dependencyIterator.hasNext()) {
            j dependency = (j)dependencyIterator.next();
            if (dependency.b() && !this.b_3.containsKey(dependency.a())) {
               throw new q(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
            }
         }
      }

   }

   /**
    * Every interface of the component maps to the same provider. If two components list the same
    * interface, HashMap.put keeps the later one.
    */
   private <T> void a(b<T> component) {
      o provider = new o(component.c(), new r(component, this));
      Iterator iterator = component.a().iterator();

      while(iterator.hasNext()) {
         Class anInterface = (Class)iterator.next();
         this.b_3.put(anInterface, provider);
      }

   }

   public void a(boolean inDefaultApp) {
      Iterator iterator = this.a.iterator();

      while(iterator.hasNext()) {
         b component = (b)iterator.next();
         if (component.e() || component.f() && inDefaultApp) {
            // Throws NoSuchElementException for a component that lists no interfaces.
            this.a((Class)component.a().iterator().next());
         }
      }

      // Runs after the eager requests, so events published during them are queued until this
      // drains them.
      this.c.a();
   }

   @Override
   public <T> com.google.firebase.d.a<T> b(Class<T> anInterface) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(anInterface, "Null interface requested.");
      // Null when no component lists the interface.
      return (com.google.firebase.d.a)this.b_3.get(anInterface);
   }
}
