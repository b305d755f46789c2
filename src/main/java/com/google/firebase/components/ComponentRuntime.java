/*
 * Builds the whole container in its constructor: it gathers its own EventBus, each registrar's
 * components and any extra ones into one list, orders them with ComponentSorter (which rejects
 * cycles), maps each provided interface to a LazyProvider, and then rejects required dependencies
 * that nothing provides. Instances are created only when first requested, whether by a factory
 * through its RestrictedComponentContainer, by a getProvider caller or by
 * initializeEagerComponents. That last method also releases the events queued on the EventBus, so
 * anything published before it runs is held rather than delivered.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.c.Publisher;
import com.google.firebase.c.Subscriber;
import com.google.firebase.d.Provider;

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
public class ComponentRuntime extends ComponentContainer {
   private final Map<Class<?>, LazyProvider<?>> providers = new HashMap<>();
   private final List<Component<?>> components;
   private final EventBus eventBus;

   public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registrars,
         Component<?>... additionalComponents) {
      // The bus starts out queuing and stays that way until initializeEagerComponents calls
      // publishQueuedEvents.
      this.eventBus = new EventBus(executor);
      ArrayList list = new ArrayList();
      // Entry for this container's own EventBus instance, placed ahead of registrar and extra
      // components and listed under both event interfaces that EventBus implements.
      list.add(Component.of(this.eventBus, EventBus.class, new Class[]{Subscriber.class, Publisher.class}));
      Iterator iterator = registrars.iterator();

      while(iterator.hasNext()) {
         ComponentRegistrar registrar = (ComponentRegistrar)iterator.next();
         list.addAll(registrar.getComponents());
      }

      // Extra components go after the registrars' ones; ComponentSorter keeps this order except
      // where a dependency pulls its provider earlier.
      Collections.addAll(list, additionalComponents);
      // The list is frozen so that the mapping pass, the check and the later eager pass all see
      // the same components.
      this.components = Collections.unmodifiableList(ComponentSorter.sort(list));
      iterator = this.components.iterator();

      // All components are mapped before the check below, so the list does not need to follow
      // dependency order.
      while(iterator.hasNext()) {
         Component component = (Component)iterator.next();
         this.register(component);
      }

      // Checks the providers map rather than the list, so an interface counts as provided as soon
      // as any component lists it.
      this.validateDependencies();
   }

   // Fails if a required dependency of any component has no registered provider.
   private void validateDependencies() {
      Iterator componentIterator = this.components.iterator();

      while(componentIterator.hasNext()) {
         Component component = (Component)componentIterator.next();
         Iterator dependencyIterator = component.getDependencies().iterator();

         while(dependencyIterator.hasNext()) {
            Dependency dependency = (Dependency)dependencyIterator.next();
            // Optional dependencies are skipped here; a factory that asks for one that nothing
            // provides gets null from get.
            if (dependency.isRequired() && !this.providers.containsKey(dependency.getInterface())) {
               throw new DependencyException(String.format("Unsatisfied dependency for component %s: %s",
                     component, dependency.getInterface()));
            }
         }
      }

   }

   /**
    * Every interface of the component maps to the same provider. If two components list the same
    * interface, HashMap.put keeps the later one.
    */
   private <T> void register(Component<T> component) {
      // One LazyProvider per component, shared by all its interfaces, so EventBus, Subscriber and
      // Publisher all lead to the same bus object.
      LazyProvider provider =
            new LazyProvider(component.getFactory(), new RestrictedComponentContainer(component, this));
      Iterator iterator = component.getProvidedInterfaces().iterator();

      while(iterator.hasNext()) {
         Class anInterface = (Class)iterator.next();
         this.providers.put(anInterface, provider);
      }

   }

   public void initializeEagerComponents(boolean inDefaultApp) {
      Iterator iterator = this.components.iterator();

      while(iterator.hasNext()) {
         Component component = (Component)iterator.next();
         // && binds tighter than ||: with alwaysEager false and eagerInDefaultApp true,
         // inDefaultApp false skips the component and true creates it.
         if (component.isAlwaysEager() || component.isEagerInDefaultApp() && inDefaultApp) {
            // Throws NoSuchElementException for a component that lists no interfaces.
            this.get((Class)component.getProvidedInterfaces().iterator().next());
         }
      }

      // Runs after the eager requests, so events published during them are queued until this
      // drains them.
      this.eventBus.publishQueuedEvents();
   }

   @Override
   public <T> Provider<T> getProvider(Class<T> anInterface) {
      Preconditions.checkNotNull(anInterface, "Null interface requested.");
      // Null when no component lists the interface.
      return (Provider)this.providers.get(anInterface);
   }
}
