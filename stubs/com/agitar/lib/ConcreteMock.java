/*
 * Stand-in for Agitar's mock runtime (com.agitar.lib), which no registry serves:
 * only the members that the AgMock* classes call. Marks a class as a concrete mock.
 */
package com.agitar.lib;

public interface ConcreteMock {
}
