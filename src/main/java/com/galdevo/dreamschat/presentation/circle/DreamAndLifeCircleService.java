/*
 * Declares an interface with no methods or constants.
 */
package com.galdevo.dreamschat.presentation.circle;

public interface DreamAndLifeCircleService {
}
