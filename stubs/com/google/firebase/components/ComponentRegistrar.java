// Stand-in for Firebase components' ComponentRegistrar (no Firebase services here).
package com.google.firebase.components;

import java.util.List;

/** Lists the components a library contributes. */
public interface ComponentRegistrar {
    List<?> getComponents();
}
