/*
 * Unchecked; thrown by ComponentSorter.sort and the ComponentRuntime constructor, so a set of
 * components that can't be put together fails when the container is built.
 */
package com.google.firebase.components;

/**
 * Components that can't be put together: a dependency cycle, or a required dependency that no
 * component provides.
 */
public class DependencyException extends RuntimeException {
   public DependencyException(String message) {
      super(message);
   }
}
