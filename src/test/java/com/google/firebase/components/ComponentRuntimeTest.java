/*
 * Plain JUnit tests of ComponentRuntime using two small types, a Car built from an Engine. The
 * component helper makes a single-interface, non-eager component, and container feeds the given
 * components through one registrar. Together the tests cover once-only creation through a
 * dependency, the two construction failures, the restricted view a factory gets, the eager flags
 * and the queuing of events until initializeEagerComponents.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.c.Event;
import com.google.firebase.c.Publisher;
import com.google.firebase.c.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ComponentRuntimeTest {
   static class Engine {
   }

   static class Car {
      final Engine engine;

      Car(Engine engine) {
         this.engine = engine;
      }
   }

   private static <T> Component<T> component(Class<T> type, ComponentFactory<T> factory, Dependency... dependencies) {
      return new Component<>(Collections.<Class<? super T>>singleton(type), new HashSet<>(Arrays.asList(dependencies)), factory, false, false);
   }

   private static ComponentRuntime container(Component<?>... components) {
      // One registrar returns all the components, so they follow the EventBus component in the
      // list.
      return new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>singletonList(() -> Arrays.asList(components)));
   }

   @Test
   public void dependentComponentIsCreatedThroughItsDependencyOnce() {
      AtomicInteger engines = new AtomicInteger();
      // Car is listed before Engine, so ComponentSorter must move Engine ahead, while creation
      // itself happens lazily through Car's factory.
      ComponentRuntime container = container(
            component(Car.class, seen -> new Car(seen.get(Engine.class)), new Dependency(Engine.class, true)),
            component(Engine.class, seen -> {
               engines.incrementAndGet();
               return new Engine();
            }));
      container.initializeEagerComponents(true);

      Car car = container.getProvider(Car.class).get();
      assertSame(car, container.getProvider(Car.class).get());
      assertSame(car.engine, container.get(Engine.class));
      // Engine's factory ran once, although Engine was reached both through Car's factory and
      // through the direct get.
      assertEquals(1, engines.get());
   }

   @Test
   public void unsatisfiedRequiredDependencyOrCycleIsRefused() {
      // An optional dependency that nothing provides is accepted; only the required one below
      // fails.
      container(component(Car.class, seen -> new Car(null), new Dependency(Engine.class, false)));
      try {
         container(component(Car.class, seen -> new Car(null), new Dependency(Engine.class, true)));
         fail();
      } catch (DependencyException e) {
         // The message is built from Component.toString, which prints the one-interface set in
         // brackets.
         assertEquals("Unsatisfied dependency for component Component[" + Car.class + "]: " + Engine.class, e.getMessage());
      }
      try {
         // Car and Engine require each other, and ComponentSorter rejects that before validation
         // runs.
         container(component(Car.class, seen -> null, new Dependency(Engine.class, true)), component(Engine.class, seen -> null, new Dependency(Car.class, true)));
         fail();
      } catch (DependencyException e) {
         assertTrue(e.getMessage().startsWith("Dependency cycle detected"));
      }
   }

   @Test(expected = IllegalArgumentException.class)
   public void factorySeesOnlyTheDependenciesItLists() {
      // Car's factory asks for Engine without listing it, so construction succeeds and the failure
      // comes only from the first get.
      ComponentRuntime container = container(component(Engine.class, seen -> new Engine()), component(Car.class, seen -> new Car(seen.get(Engine.class))));
      container.getProvider(Car.class).get();
   }

   @Test
   public void eagerComponentsAreCreatedByInitializeEagerComponents() {
      List<String> created = new ArrayList<>();
      Component<Engine> always = new Component<>(Collections.<Class<? super Engine>>singleton(Engine.class), Collections.<Dependency>emptySet(), seen -> {
         created.add("always");
         return new Engine();
      }, true, false);
      Component<Car> defaultApp = new Component<>(Collections.<Class<? super Car>>singleton(Car.class), Collections.<Dependency>emptySet(), seen -> {
         created.add("default app");
         return new Car(null);
      }, false, true);

      // Each call builds a new container with new providers, so the always component runs again in
      // the second one.
      container(always, defaultApp).initializeEagerComponents(false);
      assertEquals(Collections.singletonList("always"), created);
      container(always, defaultApp).initializeEagerComponents(true);
      // The order follows the component list, which initializeEagerComponents walks from the
      // start.
      assertEquals(Arrays.asList("always", "always", "default app"), created);
   }

   @Test
   public void eventsWaitForEagerInitializationThenReachEachSubscriberOnItsExecutor() {
      List<Runnable> executed = new ArrayList<>();
      // This Executor only stores tasks, so the test decides when the String handler actually
      // runs.
      Executor executor = executed::add;
      List<Object> received = new ArrayList<>();
      ComponentRuntime container = container();
      container.get(Subscriber.class).subscribe(String.class, executor, event -> received.add(event.getPayload()));
      container.get(Subscriber.class).subscribe(Integer.class, Runnable::run, event -> received.add(event.getPayload()));

      container.get(Publisher.class).publish(new Event<>(String.class, "early"));
      // Nothing reaches the executor because the bus is still queuing.
      assertTrue(executed.isEmpty());

      container.initializeEagerComponents(false);
      // Draining publishes the one queued String event; the Integer subscriber has nothing to
      // receive.
      assertEquals(1, executed.size());
      executed.get(0).run();
      assertEquals(Collections.singletonList("early"), received);
   }
}
