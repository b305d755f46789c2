/*
 * LazyProvider calls create, passing the component's RestrictedComponentContainer.
 */
package com.google.firebase.components;

/**
 * Creates a component's instance from the container that the component sees.
 */
public interface ComponentFactory<T> {
   T create(ComponentContainer container);
}
