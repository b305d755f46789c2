/*
 * Implements b_2.d with an a(int) whose empty body ignores every call.
 */
package com.google.firebase.e;

import com.google.firebase.b_2;

public class a_2 implements b_2.d {
   @Override
   public void a(int i) {
   }
}
