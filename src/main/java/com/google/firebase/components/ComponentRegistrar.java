/*
 * ComponentRuntime's constructor calls getComponents once per registrar and concatenates the
 * results.
 */
package com.google.firebase.components;

import java.util.List;

/**
 * Registers components with a container.
 */
public interface ComponentRegistrar {
   List<Component<?>> getComponents();
}
