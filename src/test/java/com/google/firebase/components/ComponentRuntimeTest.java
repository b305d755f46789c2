package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.c.c;
import com.google.firebase.c.d;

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

   private static <T> b<T> component(Class<T> type, f<T> factory, j... dependencies) {
      return new b<>(Collections.<Class<? super T>>singleton(type), new HashSet<>(Arrays.asList(dependencies)), factory, false, false);
   }

   private static h container(b<?>... components) {
      return new h(Runnable::run, Collections.<g>singletonList(() -> Arrays.asList(components)));
   }

   @Test
   public void dependentComponentIsCreatedThroughItsDependencyOnce() {
      AtomicInteger engines = new AtomicInteger();
      h container = container(
            component(Car.class, seen -> new Car(seen.a(Engine.class)), new j(Engine.class, true)),
            component(Engine.class, seen -> {
               engines.incrementAndGet();
               return new Engine();
            }));
      container.a(true);

      Car car = container.b(Car.class).a();
      assertSame(car, container.b(Car.class).a());
      assertSame(car.engine, container.a(Engine.class));
      assertEquals(1, engines.get());
   }

   @Test
   public void unsatisfiedRequiredDependencyOrCycleIsRefused() {
      container(component(Car.class, seen -> new Car(null), new j(Engine.class, false)));
      try {
         container(component(Car.class, seen -> new Car(null), new j(Engine.class, true)));
         fail();
      } catch (q e) {
         assertEquals("Unsatisfied dependency for component Component[" + Car.class + "]: " + Engine.class, e.getMessage());
      }
      try {
         container(component(Car.class, seen -> null, new j(Engine.class, true)), component(Engine.class, seen -> null, new j(Car.class, true)));
         fail();
      } catch (q e) {
         assertTrue(e.getMessage().startsWith("Dependency cycle detected"));
      }
   }

   @Test(expected = IllegalArgumentException.class)
   public void factorySeesOnlyTheDependenciesItLists() {
      h container = container(component(Engine.class, seen -> new Engine()), component(Car.class, seen -> new Car(seen.a(Engine.class))));
      container.b(Car.class).a();
   }

   @Test
   public void eagerComponentsAreCreatedByA() {
      List<String> created = new ArrayList<>();
      b<Engine> always = new b<>(Collections.<Class<? super Engine>>singleton(Engine.class), Collections.<j>emptySet(), seen -> {
         created.add("always");
         return new Engine();
      }, true, false);
      b<Car> defaultApp = new b<>(Collections.<Class<? super Car>>singleton(Car.class), Collections.<j>emptySet(), seen -> {
         created.add("default app");
         return new Car(null);
      }, false, true);

      container(always, defaultApp).a(false);
      assertEquals(Collections.singletonList("always"), created);
      container(always, defaultApp).a(true);
      assertEquals(Arrays.asList("always", "always", "default app"), created);
   }

   @Test
   public void eventsWaitForAThenReachEachSubscriberOnItsExecutor() {
      List<Runnable> executed = new ArrayList<>();
      Executor executor = executed::add;
      List<Object> received = new ArrayList<>();
      h container = container();
      container.a(d.class).a(String.class, executor, event -> received.add(event.b()));
      container.a(d.class).a(Integer.class, Runnable::run, event -> received.add(event.b()));

      container.a(c.class).a(new com.google.firebase.c.a<>(String.class, "early"));
      assertTrue(executed.isEmpty());

      container.a(false);
      assertEquals(1, executed.size());
      executed.get(0).run();
      assertEquals(Collections.singletonList("early"), received);
   }
}
